/*
 * REST front for generic entities with String gids. Endpoints convert request data and delegate to
 * the context, which getGenEntityContext casts to IGenEntityContext. saveReturn sets the scene,
 * fills a missing gid, saves the model through its JSON text and returns it reloaded with sub
 * tables and relations. The condition endpoints first turn GenItemCondition lists into
 * ItemCondition.
 */
package com.syrotro.necp.component.genentity.spec;

import com.alibaba.fastjson.JSON;
import com.syrotro.ecp.core.framework.annotations.Topic;
import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.ecp.service.tool.UuidUtil;
import com.syrotro.necp.component.genentity.domain.model.IGenEntity;
import com.syrotro.necp.component.genentity.tool.GenItemCondition;
import com.syrotro.necp.component.genentity.tool.ItemConditionUtil;
import com.syrotro.necp.component.genentity.tool.SceneUtil;
import com.syrotro.necp.core.service.dcispec.EcpPostMapping;
import com.syrotro.necp.core.service.dcispec.GeneralRestService;
import com.syrotro.necp.core.service.dcispec.IContext;
import com.syrotro.necp.core.service.tool.AnnotationUtil;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

public class GenEntityService<M extends IGenEntity<String>,C extends IContext<M, String>> extends GeneralRestService<M, String,C> implements IGenEntityService {
	
	/**
	 * Unchecked cast; the context bound to C has to implement IGenEntityContext for these
	 * endpoints to work.
	 */
	protected IGenEntityContext<M, String> getGenEntityContext() {
		return (IGenEntityContext<M, String>) getContext();
	}
	
	/**
	 * All three parameters are required; a gid of "-1" or blank yields a new model with a fresh
	 * UUID.
	 */
	@RequestMapping("/findOrNewWithSub")
	@ResponseBody
	public M findOrNewWithSub(@RequestParam(value="classId",required=true)String classId,
							  @RequestParam(value="typeId", required=true) String typeId,
							  @RequestParam(value="gid", required=true) String gid){
		return getGenEntityContext().findOrNewWithSub(classId,typeId,gid);
	}
	
	/**
	 * Internal save with no scene id.
	 */
	protected M saveReturn(M model){
		return this.saveReturn(model, null);
	}

	@RequestMapping(value="/saveReturn",method = RequestMethod.POST)
	@ResponseBody
	public M saveReturn(@RequestBody M model, @RequestParam(value="sceneId",required = false )String sceneId){
		// The scene id is set before anything else, even when the model has no Topic and null is
		// returned.
		SceneUtil.setCurrentSceneId(sceneId);
		Topic result = AnnotationUtil.findClassAnnotation(model, Topic.class); 
		if(result==null){
			return null;
		}
		String classId = result.classId();
		String typeId = result.typeId();
		
		// The gid is filled before serializing, so saveModel and the reload both use the same
		// value.
		if(StringUtil.isEmpty(model.getGid())){
			model.setGid(UuidUtil.newUUID());
		}
		//保存数据并查询返回
		String gid = getGenEntityContext().saveModel(classId, typeId, JSON.toJSONString(model));
		// Reloads through the endpoint above, so the response matches what findOrNewWithSub
		// returns.
		return findOrNewWithSub(classId, typeId, gid);
	}
	
	/**
	 * Converts conditions, then counts with the same Specification rules as the paged query.
	 */
	@EcpPostMapping("/findCountByCondition")
	public long findCountByConditions(String classId,String typeId,@RequestBody List<GenItemCondition> conditions){
		
		List<ItemCondition> newConditions = ItemConditionUtil.toItemConditions(conditions);
		
		return getGenEntityContext().findCountByConditions(classId, typeId, newConditions);
	}
	
	/**
	 * page is zero-based and is passed straight to PageRequest in the context.
	 */
	@EcpPostMapping("/findPageByCondition")
	public List<M> findPageByConditions(String classId, String typeId,
			@RequestBody List<GenItemCondition> conditions, int page,
			int pageSize) {
	
		List<ItemCondition> newConditions = ItemConditionUtil.toItemConditions(conditions);
		
		return getGenEntityContext().findPageByConditions(classId, typeId, newConditions, page, pageSize);
	}
}
