/*
 * Connects entity item metadata to the context beans that persist each entity type. A context is
 * found through the Spring bean IAnnotationContext by a class and type id pair, then dispatched by
 * runtime interface to save, delete or query lists. JSON payloads are decoded into the class that
 * getModelClassByJson resolves. For each sub-table, saveSubTables first deletes the rows listed
 * under "<name>.deleteList" in "_oldValue" and then saves the current rows. findSubTable returns
 * rows already on the model, or loads them and stores them on it.
 */
package com.syrotro.necp.component.genentity.tool;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrotro.necp.component.genentity.context.IAnnotationContext;
import com.syrotro.necp.component.genentity.context.IGenSinglePageContext;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityRelationDescVO;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.spec.IDynamicContext;
import com.syrotro.necp.component.genentity.spec.IFluxGenEntityContext;
import com.syrotro.necp.component.genentity.spec.IGenEntityContext;
import com.syrotro.necp.core.service.dcispec.IContext;
import com.syrotro.necp.core.service.function.Optional;
import com.syrotro.necp.core.service.tool.SpringUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.data.domain.PageRequest;

/**
 * 动态实体相关操作的工具类。
 *
 */
public class EntityContexUtil {

    /**
     * The registry bean is fetched from Spring on every call, and the context comes back untyped;
     * callers test its interfaces.
     */
    public static Object findEntityContext(String refClassId, String refTypeId) {
        IAnnotationContext annotationContext = SpringUtil.getSpringBean(IAnnotationContext.class);
        return annotationContext.findEntityContext(refClassId, refTypeId);
    }

    /**
     * 获得Xtywbill实体的上下文。
     *
     * @return
     */
    public static IGenEntityContext getXtywbillContext() {
        IAnnotationContext annotationContext = SpringUtil.getSpringBean(IAnnotationContext.class);
        // The class and type ids are fixed, and the cast fails if the registered context is of
        // another kind.
        return (IGenEntityContext) annotationContext.findEntityContext("necp.tableentity", "Xtywbill");
    }
    
    /**
	 * 根据子表对象和其实体的json列表来批量保存子表数据。
	 * @param item 子表实体项
	 * @param jsonString 子表的json列表 String类型
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void saveListByJson(EntityItemVO item, String jsonString) {
		String classId = item.getRefClassId();
		String typeId = item.getRefTypeId();
		// A null JSON argument makes the class come from the context alone.
		Class<?> subClass = getModelClassByJson(classId, typeId, null);
		List<?> list = JSONObject.parseArray(jsonString, subClass);
		Object entityContext = findEntityContext(classId, typeId);
		// The first matching interface wins, and item-aware methods are preferred over plain
		// IContext, which receives only the list. A null or unmatched context saves nothing,
		// without error.
		if(entityContext instanceof IGenEntityContext) {
			IGenEntityContext context = (IGenEntityContext) entityContext;
			context.saveListByItem(item, list);
		} else if(entityContext instanceof IFluxGenEntityContext){
			IFluxGenEntityContext context = (IFluxGenEntityContext) entityContext;
			context.saveListByItem(item, list);
		} else if(entityContext instanceof IDynamicContext) {
			IDynamicContext context = (IDynamicContext) entityContext;
			context.saveListByItem(item, list);
		} else if(entityContext instanceof IContext) {
			IContext context = (IContext) entityContext;
			context.saveList(list);
		} 
	}
	
	/**
	 * 根据子表对象和其删除对象的列表来批量删除子表数据。
	 * @param item
	 * @param list
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void deleteSubTable(EntityItemVO item, List<?> list) {
		// A null or empty list returns before any context lookup.
		if(CollectionUtils.isEmpty(list)) {
			return;
		}
		Object entityContext = findEntityContext(item.getRefClassId(), item.getRefTypeId());
		if(entityContext instanceof IGenEntityContext) {
			IGenEntityContext context = (IGenEntityContext) entityContext;
			context.deleteListByItem(item,list);
		} else if (entityContext instanceof IFluxGenEntityContext){
			IFluxGenEntityContext context = (IFluxGenEntityContext) entityContext;
			context.deleteListByItem(item, list);
		} else if(entityContext instanceof IDynamicContext) {
			IDynamicContext context = (IDynamicContext) entityContext;
			context.deleteListByItem(item,list);
		} else if(entityContext instanceof IContext) {
			IContext context = (IContext) entityContext;
			context.deleteList(list);
		} 
	}
	
	/**
	 * 根据子表对象和其删除对象的json列表来批量删除子表数据。
	 * @param item
	 * @param jsonString
	 */
	public static void deleteListByJson(EntityItemVO item, String jsonString) {
		Class<?> subClass = getModelClassByJson(item.getRefClassId(), item.getRefTypeId(), null);
		List<?> list = JSONObject.parseArray(jsonString, subClass);
		deleteSubTable(item, list);
	}
    
    /**
	 * 根据hql、查询参数列表和session来创建Query对象
	 * @param hql 查询语句
	 * @param param 查询参数
	 * @param session 会话
	 * @return query 查询对象
	 */
	public static Query createQuery(String hql, Map<String,Object> param,Session session) {
		// Parameters are bound by name, and List values go through setParameterList for IN-style
		// binding; a null map leaves the query unbound.
		Query query = session.createQuery(hql);
		
		if(param != null){
			Set<Map.Entry<String,Object>> entrySet = param.entrySet();
			for(Map.Entry<String,Object> entry: entrySet){
				String key = entry.getKey();
				Object value = entry.getValue();
				if(value instanceof List){
					List values = (List)value;
					query.setParameterList(key, values);
				}else
					query.setParameter(key, value);
			}
		}
	
		return query;
	}
	
	public static final Class<?> getModelClassByJson(String classId, String typeId, String objStr) {
		// A "jcls" class name in the JSON takes precedence; if that class cannot be loaded, the
		// stack trace is printed and resolution falls through to the context lookup.
		if(StringUtils.isNotBlank(objStr)) {
			JSONObject json = (JSONObject) JSON.parse(objStr);
			if(json != null) {
				String name = json.getString("jcls");
				if(StringUtils.isNotBlank(name)) {
					try {
						return Class.forName(name);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		IAnnotationContext annotationContext = SpringUtil.getSpringBean(IAnnotationContext.class);
        Object entityContext = annotationContext.findEntityContext(classId, typeId);
        // Unlike save and delete, this chain tests IDynamicContext first.
        if (entityContext instanceof IDynamicContext) {
            IDynamicContext context = (IDynamicContext) entityContext;
            return context.getModelClass();
        } else if (entityContext instanceof IGenEntityContext) {
            IGenEntityContext context = (IGenEntityContext) entityContext;
            return context.getModelClass();
        } else if (entityContext instanceof IFluxGenEntityContext) {
            IFluxGenEntityContext context = (IFluxGenEntityContext) entityContext;
            return context.getModelClass();
        } else if (entityContext instanceof IContext) {
            IContext context = (IContext) entityContext;
            // Plain IContext exposes no model class here, so a model is obtained with findOrNew
            // for the id "-1" and its class is used.
            Optional optional = context.findOrNew("-1");
            Object model = optional.orElse(null);
            return model.getClass();
        } else if (entityContext instanceof IGenSinglePageContext) {
            IGenSinglePageContext context = (IGenSinglePageContext) entityContext;
            return context.getModelClass();
        }
		// Any other context kind gives null.
		return null;
	}
	
    public static <ID> void saveSubTables(ID gid, JSONObject parseObject, MetaModelVO metaModel) {
		// A null item list means nothing is saved or deleted.
		List<EntityItemVO> subTableItems = GenDynamicMetaModelUtil.getSubTableItems(metaModel);
		if(subTableItems == null) {
			return;
		}
		for (EntityItemVO item : subTableItems) {
			// This reads the key "_oldValue", which differs from the "_OLDVALUE" key that
			// DynamicModelUtil reads.
			JSONObject oldValue = (JSONObject) parseObject.get("_oldValue");
			if(oldValue != null) {
				// Deletions for an item run before its save. For item "lines", the rows under
				// "lines.deleteList" are removed first and then the "lines" array is saved.
				JSONArray deleteDatas = (JSONArray) oldValue.get(item.getName() + ".deleteList");
				if(deleteDatas != null) {
					deleteListByJson(item, deleteDatas.toJSONString());
				}
			}
			
			JSONArray subDatas = (JSONArray)parseObject.get(item.getName());
			// When no current array is present, the save is skipped, but any deletions have
			// already run.
			if(subDatas == null) {
				continue;
			}
			saveListByJson(item, subDatas.toJSONString());
		}
	}
    
    
    /**
	 * 批量删除子表数据（指定model中的子对象对应的数据）。
	 * @param model 具体对象
	 * @param metaModel 模型对象
	 */
	public static <M> void deleteSubTables(M model, MetaModelVO  metaModel) {
		List<EntityItemVO> subTableItems = GenDynamicMetaModelUtil.getSubTableItems(metaModel);
		if(subTableItems == null) {
			return;
		}
		for(EntityItemVO item : subTableItems) {
			// For dynamic entities, getAttribute also appends deleteList rows to each list; a null
			// or empty list is skipped by deleteSubTable.
			List<?> list = (List<?>) DynamicModelUtil.getAttribute(model, item.getName());
			deleteSubTable(item, list);
		}
	}
	
	public static <M> List findDetails(M dataModel, EntityItemVO entityItemVO) {
		EntityRelationDescVO entityRelationDesc = entityItemVO.getEntityRelationDesc(); // 关联表
		// Without a relation descriptor there is no join field, so null is returned.
		if(entityRelationDesc == null) {
			return null;
		}
		// 主id值
		Object mainId = DynamicModelUtil.getAttribute(dataModel, entityRelationDesc.getFieldName());
		Object subEntityContext = findEntityContext(entityItemVO.getRefClassId(), entityItemVO.getRefTypeId()); // 实体对应的context
		// Only a plain IContext is queried, for rows whose foreign field equals the parent's field
		// value, in page 0; other context kinds give null.
		if(subEntityContext instanceof IContext) {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			IContext subContext = (IContext) subEntityContext;
			// XXX 此处对需要的数据量，采用Integer.MAX_VALUE为查询条数，可能导致数据库资源耗尽。
			return subContext.findOnePageData(SpecificationUtils.equal(entityRelationDesc.getForeignFieldName(), mainId), PageRequest.of(0, Integer.MAX_VALUE));
		}
		return null;
	}
	/**
	 * 查询子表数据。
	 * @param model 数据对象
	 * @param entityItemVO 子表数据项
	 * @return 子表的数据清单
	 */
	@SuppressWarnings("unchecked")
	public static <M> List findSubTable(M model, EntityItemVO entityItemVO) {
		Object subDatas = DynamicModelUtil.getAttribute(model, entityItemVO.getName());
		// Any non-null value on the model is returned, even an empty list, and only null triggers
		// a query.
		if(subDatas != null) {
			return (List) subDatas;
		} else {
			List details = findDetails(model, entityItemVO);
			// Loaded rows are written back so the next call skips the query; a null result is not
			// stored.
			if (details != null) {
				DynamicModelUtil.setAttribute(model, entityItemVO.getName(), details);
			}
			
			return details;
		}
	}
}
