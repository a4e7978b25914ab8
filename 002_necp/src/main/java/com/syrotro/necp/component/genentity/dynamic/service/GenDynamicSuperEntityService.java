/*
 * REST controller for generic dynamic entity rows under /service/component/genentity/genDynamic.
 * Each handler only binds the HTTP input, whether JSON bodies, query parameters or path variables,
 * and calls the method of the same name on the GenDynamicRestService base, typed with
 * IGenDynamicSuperEntityContext. Every write and delete handler accepts POST only. find is GET,
 * and findPath uses the framework's GET mapping with path segments. findOrNew, findOrNewWithSub,
 * findPage, findPageByCondition and findCountByCondition carry no method restriction.
 */
package com.syrotro.necp.component.genentity.dynamic.service;

import com.syrotro.ecp.framework.rest.DynamicService;
import com.syrotro.necp.component.genentity.dynamic.context.IGenDynamicSuperEntityContext;
import com.syrotro.necp.component.genentity.dynamic.domain.EntityOption;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.spec.GenDynamicRestService;
import com.syrotro.necp.component.genentity.tool.GenItemCondition;
import com.syrotro.necp.core.service.dcispec.EcpGetMapping;

import java.util.List;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/service/component/genentity/genDynamic")
@DynamicService
public class GenDynamicSuperEntityService
		extends
		GenDynamicRestService<GenDynamicSuperEntity, Integer, IGenDynamicSuperEntityContext> {

	@Override
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	@ResponseBody
	public Integer save(@RequestBody GenDynamicSuperEntity model) {
		return super.save(model);
	}

	/**
	 * sceneId is optional and reaches the base as null when the client leaves it out.
	 */
	@Override
	@RequestMapping(value = "/saveReturn", method = RequestMethod.POST)
	@ResponseBody
	public GenDynamicSuperEntity saveReturn(
			@RequestBody GenDynamicSuperEntity model,
			@RequestParam(value = "sceneId", required = false) String sceneId) {
		return super.saveReturn(model, sceneId);
	}

	@Override
	@RequestMapping(value = "/add", method = RequestMethod.POST)
	@ResponseBody
	public Integer add(@RequestBody GenDynamicSuperEntity model) {
		return super.add(model);
	}

	@Override
	@RequestMapping(value = "/addList", method = RequestMethod.POST)
	@ResponseBody
	public long addList(@RequestBody List<GenDynamicSuperEntity> modelList) {
		return super.addList(modelList);
	}

	@Override
	@RequestMapping(value = "/update", method = RequestMethod.POST)
	@ResponseBody
	public Integer update(@RequestBody GenDynamicSuperEntity model) {
		return super.update(model);
	}

	@Override
	@RequestMapping(value = "/updateList", method = RequestMethod.POST)
	@ResponseBody
	public long updateList(@RequestBody List<GenDynamicSuperEntity> modelList) {
		return super.updateList(modelList);
	}

	@Override
	@RequestMapping(value = "/delete", method = RequestMethod.POST)
	@ResponseBody
	public Integer delete(@RequestBody GenDynamicSuperEntity model) {
		return super.delete(model);
	}

	@Override
	@RequestMapping(value = "/deleteList", method = RequestMethod.POST)
	@ResponseBody
	public long deleteList(@RequestBody List<GenDynamicSuperEntity> modelList) {
		return super.deleteList(modelList);
	}

	/**
	 * All three parameters are required, so a missing one fails binding before the base method
	 * runs. gid binds as an Integer, so a non-numeric value also fails binding.
	 */
	@Override
	@RequestMapping(value = "/deleteGid", method = RequestMethod.POST)
	@ResponseBody
	public long deleteGid(
			@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestParam(value = "gid", required = true) Integer gid) {
		return super.deleteGid(classId, typeId, gid);
	}

	@Override
	@RequestMapping(value = "/find", method = RequestMethod.GET)
	@ResponseBody
	public GenDynamicSuperEntity find(
			@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestParam(value = "gid", required = true) Integer gid) {
		return super.find(classId, typeId, gid);
	}

	/**
	 * Performs the same lookup as find, but the three keys come from the URL path, for example
	 * /find/A/B/7.
	 */
	@Override
	@EcpGetMapping("/find/{classId}/{typeId}/{gid}")
	@ResponseBody
	public GenDynamicSuperEntity findPath(
			@PathVariable(value = "classId", required = true) String classId,
			@PathVariable(value = "typeId", required = true) String typeId,
			@PathVariable(value = "gid", required = true) Integer gid) {
		return super.findPath(classId, typeId, gid);
	}

	/**
	 * Accepts any HTTP method. The EntityOption body is optional, so option is null when no body
	 * is sent, while the three query parameters stay required.
	 */
	@Override
	@RequestMapping(value = "/findOrNew")
	@ResponseBody
	public GenDynamicSuperEntity findOrNew(
			@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestParam(value = "gid", required = true) Integer gid,
			@RequestBody(required = false) EntityOption option) {
		return super.findOrNew(classId, typeId, gid, option);
	}

	@Override
	@RequestMapping(value = "/findOrNewWithSub")
	@ResponseBody
	public GenDynamicSuperEntity findOrNewWithSub(
			@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestParam(value = "gid", required = true) Integer gid) {
		return super.findOrNewWithSub(classId, typeId, gid);
	}

	/**
	 * None of these parameters carries a binding annotation. Spring fills the model's fields from
	 * request parameters and reads page and pageSize from parameters of the same names. Because
	 * they are primitive ints, binding fails when either is absent.
	 */
	@Override
	@RequestMapping(value = "/findPage")
	@ResponseBody
	public List<GenDynamicSuperEntity> findPage(GenDynamicSuperEntity model,
			int page, int pageSize) {
		return super.findPage(model, page, pageSize);
	}

	/**
	 * The conditions come from the JSON body, while page and pageSize come from request
	 * parameters, so one request mixes both sources.
	 */
	@Override
	@RequestMapping(value = "/findPageByCondition")
	@ResponseBody
	public List<GenDynamicSuperEntity> findPageByCondition(@RequestBody List<GenItemCondition> conditions, int page, int pageSize){
		return super.findPageByCondition(conditions, page, pageSize);
	}

	/**
	 * Takes the same condition list as findPageByCondition, so a client can pair a page with its
	 * total count.
	 */
	@Override
	@RequestMapping(value = "/findCountByCondition")
	@ResponseBody
	public long findCountByCondition(@RequestBody List<GenItemCondition> conditions){
		return super.findCountByCondition(conditions);
	}

	/**
	 * Returns void, so the client gets no result. The gids travel as a JSON array in the body,
	 * while classId and typeId are required query parameters.
	 */
	@RequestMapping(value = "/deleteGids", method = RequestMethod.POST)
	@Override
	public void deleteGids(
			@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestBody List<Integer> gids) {
		super.deleteGids(classId, typeId, gids);
	}

}
