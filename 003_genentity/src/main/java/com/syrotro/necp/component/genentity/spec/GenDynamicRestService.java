/*
 * Exposes one entity type's persistence as HTTP endpoints, and every endpoint hands its work to
 * the injected context CT that the concrete subclass fixes through its type arguments. Writes
 * arrive as JSON bodies. save picks add, update or delete from the model's modelState attribute
 * and repeats that operation on an attached XTYWBILLVO record, while saveReturn saves and then
 * reloads the entity with its sub-records. Reads take classId, typeId and gid, and an empty result
 * becomes a null body. A Throwable thrown by a handler goes to processException, which writes the
 * error through RestExceptionUtil under an HTTP 200 status.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.core.framework.annotations.Topic;
import com.syrotro.ecp.core.framework.model.DataModelState;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.ecp.core.framework.tool.DataModelUtil;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.necp.component.genentity.domain.model.GenDynamicEntity;
import com.syrotro.necp.component.genentity.dynamic.domain.EntityOption;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.tool.DynamicModelUtil;
import com.syrotro.necp.component.genentity.tool.EntityContexUtil;
import com.syrotro.necp.component.genentity.tool.GenItemCondition;
import com.syrotro.necp.component.genentity.tool.ItemConditionUtil;
import com.syrotro.necp.component.genentity.tool.SceneUtil;
import com.syrotro.necp.core.service.dcispec.EcpGetMapping;
import com.syrotro.necp.core.service.dcispec.IRestService;
import com.syrotro.necp.core.service.function.Optional;
import com.syrotro.necp.core.service.tool.AnnotationUtil;
import com.syrotro.necp.core.service.tool.ModelContextUtil;
import com.syrotro.necp.core.service.tool.RestExceptionUtil;

import java.io.Serializable;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

public abstract class GenDynamicRestService<Model extends IDataModel, ID extends Serializable, CT extends IDynamicContext<Model, ID>>
		implements IRestService {

	/**
	 * Shared logger that is handed to RestExceptionUtil whenever a handler throws.
	 */
	private static final IEcpLog LOG = EcpLogFactory.getLog(GenDynamicRestService.class);

	/**
	 * Injected by type, so the subclass's CT argument decides which context bean receives every
	 * call in this class; setContext can replace it afterwards.
	 */
	@Autowired
	private CT context;

	protected CT getContext() {
		return this.context;
	}

	public void setContext(CT newContext) {
		this.context = newContext;
	}

	@RequestMapping(value = "/save", method = RequestMethod.POST)
	@ResponseBody
	public ID save(@RequestBody Model model) {
		// modelState may arrive as a number or as text, so it is turned into a string and parsed.
		// A non-numeric value throws NumberFormatException, which processException then handles.
		// When the attribute is absent nothing is written, yet the gid is still returned.
		Object modelState = DataModelUtil.getAttribute(model, "modelState");
		if (modelState != null) {
			int state = Integer.parseInt(String.valueOf(modelState));
			// States are checked in the order new, then modify or modify-sub, then delete. A state
			// that matches none of them makes no context call but still reaches saveYwdj.
			if (DataModelState.isNew(state)) {
				getContext().add(model);
			} else if (DataModelState.isModify(state) || DataModelState.isModifySub(state)) {
				getContext().update(model);
			} else if (DataModelState.isDelete(state)) {
				getContext().delete(model);
			}
			// Runs only after the main model's write has returned without throwing, and it applies
			// the same state to the companion record.
			saveYwdj(model);
		}
		return ModelContextUtil.getGid(model);
	}

	/**
	 * The companion record is read through DynamicModelUtil, while modelState comes from
	 * DataModelUtil. When XTYWBILLVO is absent this method does nothing.
	 */
	private void saveYwdj(Model model) {
		IDataModel xtywbill = (IDataModel) DynamicModelUtil.getAttribute(model, "XTYWBILLVO");
		if (xtywbill != null) {
			IGenEntityContext ywbillContext = EntityContexUtil.getXtywbillContext();
			Object modelState = DataModelUtil.getAttribute(model, "modelState");
			// Parsing cannot meet null here, because save calls this method only after it has
			// confirmed that modelState is present.
			int state = Integer.parseInt(String.valueOf(modelState));
			if (DataModelState.isNew(state)) {
				ywbillContext.add(xtywbill);
			} else if (DataModelState.isModify(state) || DataModelState.isModifySub(state)) {
				ywbillContext.update(xtywbill);
			} else if (DataModelState.isDelete(state)) {
				ywbillContext.delete(xtywbill);
			}
		}
	}
	
	@RequestMapping(value = "/saveReturn", method = RequestMethod.POST)
	@ResponseBody
	public Model saveReturn(@RequestBody Model model, @RequestParam(value = "sceneId", required = false) String sceneId) {
		// The scene id is set before saving, so both the save and the reload below run after it; a
		// missing sceneId is passed on as null.
		SceneUtil.setCurrentSceneId(sceneId);
		return this.saveReturn(model);
	}

	/**
	 * Returns the entity reloaded by its gid with sub-records, not the posted object, so the
	 * caller sees the stored state.
	 */
	public Model saveReturn(Model dto) {
		this.save(dto);
		return this.findOrNew4Save(dto);
	}

	protected Model findOrNew4Save(Model model) {
		ID id = ModelContextUtil.getGid(model);
		Topic result = AnnotationUtil.findClassAnnotation(model, Topic.class);
		String classId;
		String typeId;
		int level = -1;
		if (result == null) {
			String entityName = ((GenDynamicSuperEntity) model).getEntityName();
			classId = GenDynamicMetaModelUtil.getClassId(entityName);
			typeId = GenDynamicMetaModelUtil.getTypeId(entityName);
			level = GenDynamicMetaModelUtil.getLevel(entityName);
		} else {
			String entityName = ((GenDynamicEntity) model).getEntityName();			
			classId = result.classId();
			typeId = result.typeId();			
			level = GenDynamicMetaModelUtil.getLevel(entityName);
		}
		return findOrNewWithSubByLevel(classId, typeId, level, id);
	}

	@RequestMapping(value = "/add", method = RequestMethod.POST)
	@ResponseBody
	public ID add(@RequestBody  Model model) {
		// The gid is read from the model after add returns, so any id the context writes into the
		// model during the insert is included.
		getContext().add(model);
		return ModelContextUtil.getGid(model);
	}

	@RequestMapping(value = "/addList", method = RequestMethod.POST)
	@ResponseBody
	public long addList(@RequestBody List<Model> modelList) {
		getContext().addList(modelList);
		// Returns the number of posted models rather than a count from the context, so an empty
		// list gives 0.
		return modelList.size();
	}

	@RequestMapping(value = "/update", method = RequestMethod.POST)
	@ResponseBody
	public ID update(@RequestBody  Model model) {
		getContext().update(model);
		return ModelContextUtil.getGid(model);
	}

	@RequestMapping(value = "/updateList", method = RequestMethod.POST)
	@ResponseBody
	public long updateList(@RequestBody List<Model> modelList) {
		// Unlike addList, this count comes from the context.
		return getContext().updateList(modelList);
	}

	@RequestMapping(value = "/delete", method = RequestMethod.POST)
	@ResponseBody
	public ID delete(@RequestBody Model model) {
		getContext().delete(model);
		return ModelContextUtil.getGid(model);
	}

	@RequestMapping(value = "/deleteList", method = RequestMethod.POST)
	@ResponseBody
	public long deleteList(@RequestBody List<Model> modelList) {
		return getContext().deleteList(modelList);
	}

	@RequestMapping(value = "/deleteGid", method = RequestMethod.POST)
	@ResponseBody
	public long deleteGid(@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestParam(value = "gid", required = true) ID gid) {
		return getContext().deleteByKey(classId, typeId, gid);
	}

	@RequestMapping(value = "/deleteGids", method = RequestMethod.POST)
	public void deleteGids(@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId, @RequestBody List<ID> gids) {
		getContext().deleteByKeys(classId, typeId, gids);
	}

	@RequestMapping(value = "/find", method = RequestMethod.GET)
	@ResponseBody
	public Model find(@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestParam(value = "gid", required = true) ID gid) {
		Optional<Model> result = getContext().find(classId, typeId, gid);
		// A missing record produces a null body rather than an error.
		return result.orElse(null);
	}

	/**
	 * Same lookup as find, but the three keys come from the path, e.g. /find/C1/T1/42 gives
	 * classId C1, typeId T1 and gid 42.
	 */
	@EcpGetMapping({ "/find/{classId}/{typeId}/{gid}" })
	@ResponseBody
	public Model findPath(@PathVariable(value = "classId", required = true) String classId,
			@PathVariable(value = "typeId", required = true) String typeId,
			@PathVariable(value = "gid", required = true) ID gid) {
		return getContext().find(classId, typeId, gid).orElse(null);
	}

	/**
	 * Has no request mapping of its own; the mapped overload below performs the same context
	 * lookup.
	 */
	public Model findOrNew(@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestParam(value = "gid", required = true) ID gid) {
		Optional<Model> result = getContext().findOrNew(classId, typeId, gid);
		return result.orElse(null);
	}

	@RequestMapping({ "/findOrNew" })
	@ResponseBody
	public Model findOrNew(@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestParam(value = "gid", required = true) ID gid,
			@RequestBody(required = false) EntityOption option) {
		Optional<Model> result = getContext().findOrNew(classId, typeId, gid);
		return result.orElse(null);
	}

	@RequestMapping({ "/findOrNewWithSub" })
	@ResponseBody
	public Model findOrNewWithSub(@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestParam(value = "gid", required = true) ID gid) {
		Optional<Model> result = getContext().findOrNewWithSub(classId, typeId, gid);
		return result.orElse(null);
	}

	/**
	 * findOrNew4Save also calls this after saveReturn, and level is passed unchanged to the
	 * context's four-argument findOrNewWithSub.
	 */
	@RequestMapping({ "/findOrNewWithSubByLevel" })
	@ResponseBody
	public Model findOrNewWithSubByLevel(@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestParam(value = "level", required = true) int level,
			@RequestParam(value = "gid", required = true) ID gid) {
		Optional<Model> result = getContext().findOrNewWithSub(classId, typeId, level, gid);
		return result.orElse(null);
	}

	@RequestMapping({ "/findOrNewWithSubByOption" })
	@ResponseBody
	public Model findOrNewWithSubByOption(@RequestParam(value = "classId", required = true) String classId,
			@RequestParam(value = "typeId", required = true) String typeId,
			@RequestParam(value = "gid", required = true) ID gid, @RequestBody EntityOption option) {
		Optional<Model> result = getContext().findOrNewWithSub(classId, typeId, gid, option);
		return result.orElse(null);
	}

	/**
	 * Catches everything the handlers here throw and answers with status 200, so a client has to
	 * read the body that RestExceptionUtil writes to detect a failure.
	 */
	@ExceptionHandler({ Throwable.class })
	@ResponseStatus(HttpStatus.OK)
	public void processException(HttpServletResponse response, Throwable ex) {
		RestExceptionUtil.processException(response, ex, LOG);
	}

	@RequestMapping({ "/findPage" })
	@ResponseBody
	public List<Model> findPage(Model model, int page, int pageSize) {
		return getContext().findPage(model, page, pageSize);
	}

	@RequestMapping({ "/findPageByCondition" })
	@ResponseBody
	@Deprecated
	public List<Model> findPageByCondition(@RequestBody List<GenItemCondition> gmlist, int page, int pageSize) {
		// Wire-format conditions are turned into framework ItemCondition objects before the query.
		// The plural-named endpoints below do the same conversion and also limit the query by
		// classId and typeId.
		List<ItemCondition> list = ItemConditionUtil.toItemConditions(gmlist);
		return getContext().findPageByCondition(list, page, pageSize);
	}

	@RequestMapping({ "/findCountByCondition" })
	@ResponseBody
	@Deprecated
	public long findCountByCondition(@RequestBody List<GenItemCondition> gmlist) {
		List<ItemCondition> list = ItemConditionUtil.toItemConditions(gmlist);
		return getContext().findCountByCondition(list);
	}

	@RequestMapping({ "/findPageByConditions" })
	@ResponseBody
	public List<Model> findPageByConditions(String classId, String typeId,
			@RequestBody List<GenItemCondition> gmlist, int page, int pageSize) {
		List<ItemCondition> list = ItemConditionUtil.toItemConditions(gmlist);
		return getContext().findPageByConditions(classId, typeId, list, page, pageSize);
	}

	@RequestMapping({ "/findCountByConditions" })
	@ResponseBody
	public long findCountByConditions(String classId, String typeId, @RequestBody List<GenItemCondition> gmlist) {
		List<ItemCondition> list = ItemConditionUtil.toItemConditions(gmlist);
		return getContext().findCountByConditions(classId, typeId, list);
	}

}
