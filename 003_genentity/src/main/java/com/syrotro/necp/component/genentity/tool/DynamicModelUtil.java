/*
 * Reads and writes properties on data models of several shapes: value objects through
 * DataModelUtil, GenDynamicSuperEntity through its dynamic property map, plain Java objects
 * through reflection, and IGenDynamicEntity key/value stores. setAttribute and getAttribute choose
 * a path by runtime type. Dotted chains such as a.b.c are walked by getLevelAttribute and
 * setLevelAttribute, which step through getRealValue and setRealValue and fan out over
 * collections, so a chain that crosses a list yields a list of values. When a read returns a list,
 * rows stored in the "_OLDVALUE" JSON under "<name>.deleteList" are appended to it. The remaining
 * helpers classify EntityItemVO relations and resolve the referenced class and type ids.
 */
package com.syrotro.necp.component.genentity.tool;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.core.framework.collections.DataArrayList;
import com.syrotro.ecp.core.framework.model.AbstractValueObject;
import com.syrotro.ecp.core.framework.model.DataModelEventer;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.ecp.core.framework.tool.DataModelUtil;
import com.syrotro.ecp.service.tool.ClassUtil;
import com.syrotro.ecp.service.tool.ConvertUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.dynamic.domain.ClassTypeId;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.entityrelation.domain.model.EntityRelationTableType;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemRefTypeVO;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;
import com.syrotro.necp.component.genentity.meta.domain.type.RelationType;
import com.syrotro.necp.core.service.function.Optional;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers only; the class keeps no state of its own.
 */
public class DynamicModelUtil {
	
	/**
	 *  1.根据propertyName对model中对应的属性赋值。
	 * 
	 * @param model
	 *            被赋值对象
	 * @param propertyName
	 *            属性名称或名称链（a.b.c.d)
	 * @param dataModel
	 *            赋值对象
	 */
	public static void setAttribute(Object model, String propertyName, Object dataModel) {

		// A null target makes the write a no-op rather than an error.
		if (model == null) {
			return;
		}

		// Value objects hand the whole name, chain included, to DataModelUtil.
		if (model instanceof AbstractValueObject) {
			AbstractValueObject valueObject = (AbstractValueObject) model;
			DataModelUtil.setAttribute(valueObject, propertyName, dataModel);
		}else if (model instanceof GenDynamicSuperEntity) {
			GenDynamicSuperEntity superEntity = (GenDynamicSuperEntity) model;
			Map<String, Object> dcMap = superEntity.getDynamicProperties();
			// The map is created on first write so the value is not dropped; here the full
			// propertyName, dots included, becomes one flat map key with no chain walking.
			if (dcMap == null) {
				dcMap = new HashMap<String, Object>();
				superEntity.setDynamicProperties(dcMap);
			}
			if (dcMap != null) {
				dcMap.put(propertyName, dataModel);
			}
		}else {
			// A declared field, inherited ones included, takes precedence over dynamic storage.
			if (ClassUtil.getClassFieldIncludeSuperClass(model.getClass(), propertyName) != null) {
				ClassUtil.setAttribute(model, propertyName, dataModel);
			}else {
				// Objects that have no such field and are not IGenDynamicEntity are left
				// unchanged.
				if (model instanceof IGenDynamicEntity) {

					// Only a stored "sceneFlag" of Boolean true switches to dotted-chain walking;
					// absent, null or false store the name as a flat key, and the value must be a
					// Boolean for the cast to succeed.
					Optional optional = ((IGenDynamicEntity) model).get("sceneFlag");
					if (optional != null && optional.orElse(null) != null && (Boolean)optional.orElse(null)) {
						DynamicModelUtil.setLevelAttribute(model, propertyName, dataModel);
					}else {
						IGenDynamicEntity dynamicModel = (IGenDynamicEntity) model;
						dynamicModel.set(propertyName, dataModel);
					}
				}
			}
		}
	}
	
	/**
	 *  1.根据propertyName对model中对应的属性赋值。
	 * 
	 * @param model
	 *            被赋值对象
	 * @param propertyName
	 *            属性名称或属性名称链（a.b.c.d)
	 * @param dataModel
	 *            赋值对象
	 */
	public static void setAttribute(IDataModel model, String propertyName, Object dataModel) {
		// The cast to Object selects the general overload; without it, overload resolution picks
		// this IDataModel method again and the call recurses without end.
		DynamicModelUtil.setAttribute((Object) model, propertyName, dataModel);
	}

	/**
	 * 1.根据propertyName的值获得对应的值并返回。
	 * 
	 * @param model 	取值对象
	 * @param propertyName
	 *            属性名称或属性名称链（a.b.c.d)
	 * @return
	 */
	public static Object getAttribute(Object model, String propertyName) {

		// 属性名称不能为空
		if (StringUtils.isEmpty(propertyName)) {
			// The name is checked before the model, so a null model with an empty name still
			// throws.
			throw new RuntimeException("\u5c5e\u6027\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a!");
		}
		
		//取值对象为空时返回null
		if (model == null) {
			return null;
		}
		Object dataModel = null;
		//取值可能为DataModel 或Java对象、Dc对象
		if (model instanceof AbstractValueObject) {
			AbstractValueObject valueObject = (AbstractValueObject) model;
			dataModel = DataModelUtil.getAttribute(valueObject, propertyName);
		}else if (model instanceof GenDynamicSuperEntity) {
			GenDynamicSuperEntity superEntity = (GenDynamicSuperEntity) model;
			// Super entities are read through the chain walker, and transToList then flattens one
			// level of nested collections.
			dataModel = DynamicModelUtil.getLevelAttribute(model, propertyName);
			
			dataModel = transToList(dataModel, propertyName);
			
			Optional<Object> oldValue = superEntity.get("_OLDVALUE");
			// Deleted rows are appended only when a value was found, and that value is treated as
			// a List. For example, [A,B] with {"items.deleteList":[C]} becomes [A,B,C], with C in
			// the form fastjson produces.
			if (dataModel != null && oldValue.isPresent()) {
				JSONObject json = (JSONObject) oldValue.get();
				String key = propertyName + ".deleteList";
				if (json != null && json.containsKey(key)) {
					JSONArray deleteJsonArray = json.getJSONArray(key);
					if (CollectionUtils.isNotEmpty(deleteJsonArray)) {
						List<Object> deleteList = JSONObject.toJavaObject(deleteJsonArray, List.class);
						((List<Object>)dataModel).addAll(deleteList);
					}
				}
			}else if(dataModel == null) {
				// When the dynamic lookup finds nothing, the whole name is read reflectively as a
				// fallback.
				dataModel = ClassUtil.getAttribute(model, propertyName);
			}
		}else {
			
			//普通Java对象或Dc对象取值
			if (ClassUtil.getClassFieldIncludeSuperClass(model.getClass(), propertyName) != null) {
				dataModel = ClassUtil.getAttribute(model, propertyName);
			} else {
				if (dataModel == null) {
					if (model instanceof IGenDynamicEntity) {
						// This is the same "sceneFlag" switch the setter uses: true walks the
						// chain, anything else reads the name as one flat key.
						Optional optional = ((IGenDynamicEntity) model).get("sceneFlag");
						if (optional != null && optional.orElse(null) != null && (Boolean)optional.orElse(null)) {
							dataModel = DynamicModelUtil.getLevelAttribute(model, propertyName);
						}else {
							IGenDynamicEntity dynamicModel = (IGenDynamicEntity) model;
							Optional<Object> tmpValue = dynamicModel.get(propertyName);
							if (tmpValue.isPresent()) {
								dataModel = tmpValue.get();
							}
						}
					}
				}
			}
			//将删除的数据也加入list
			if (dataModel != null && List.class.isAssignableFrom(dataModel.getClass()) && model instanceof IGenDynamicEntity) {
				IGenDynamicEntity dynamicModel = (IGenDynamicEntity) model;
				Optional<Object> oldValue = dynamicModel.get("_OLDVALUE");
				if (oldValue.isPresent()) {
					JSONObject json = (JSONObject) oldValue.get();
					String key = propertyName + ".deleteList";
					if (json.containsKey(key)) {
						JSONArray deleteJsonArray = json.getJSONArray(key);
						if (CollectionUtils.isNotEmpty(deleteJsonArray)) {
							List<Object> deleteList = JSONObject.toJavaObject(deleteJsonArray, List.class);
							((List<Object>)dataModel).addAll(deleteList);
						}
					}
				}
			}
		}
		return dataModel;
	}
	
	/**
	 * 如果是二层以上的集合，将二层以下集合合并为list
	 * @param dataModel
	 * @param propertyName
	 * @return
	 */
	private static Object transToList(Object dataModel, String propertyName) {
		// Only dotted names with collection values are flattened: [[i1,i2],null,[i3]] becomes
		// [i1,i2,i3]. Null elements are dropped and non-collection elements are kept as they are.
		if(dataModel != null && propertyName.indexOf(".") != -1 && ConvertUtil.checkCollection(dataModel)) {
			List<Object> objs = new ArrayList<>();
			Collection<Object> col = (Collection<Object>) dataModel;
			// An empty collection comes back as the same instance, not as a new list.
			if(col.isEmpty()) {
				return dataModel;
			}
			Iterator<Object> it = col.iterator();
			Object obj;
			while(it.hasNext()) {
				obj = it.next();
				if(obj == null) {
					continue;
				}
				if (obj instanceof Collection) {
					objs.addAll((Collection<Object>) obj);
				} else {
					objs.add(obj);
				}
			}
			return objs;
		}
		return dataModel;
	}

	/**
	 * 3.属性层级访问。（支持OO模式、DO模式和DC模式）返回定义的属性对应的值。
	 * 
	 * @param dataModel 	取值对象
	 * @param propertyName
	 *            属性名称或属性名称链（a.b.c.d)
	 * @return
	 */
	public static Object getLevelAttribute(Object dataModel, String propertyName) {

		if (StringUtil.isEmptyString(propertyName)) {
			throw new RuntimeException("\u5c5e\u6027\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a!");
		}

		// A name without a dot needs a single lookup.
		int index = propertyName.indexOf(".");

		if (index == -1) {
			return getRealValue(dataModel, propertyName);
		}
		String[] st = propertyName.split("\\.");

		Object sub = dataModel;
		// Each segment is applied to the previous result, and once a collection is reached
		// getRealValue maps the segment over its elements. For "a.b.c", where b is a list of two,
		// sub ends as a list of the two c values.
		for (int level = 0; level < st.length; level++) {
			sub = getRealValue(sub, st[level]);
		}
		
		// For chains of three or more segments that end in a collection, the result is replaced by
		// that collection's first element, so [[x,y]] becomes [x,y].
		if( st.length > 2 && sub != null && Collection.class.isAssignableFrom(sub.getClass()) ) {
			List<Object> data = (List<Object>) sub;
			for (int count = st.length; count > 2; count --) {
				sub = data.get(0); // 假设都是一个子集合里面取值
			}
		}
		return sub;
	}

	/**
	 * 4.属性层级访问，对指定属性进行赋值（支持OO模式、DO模式和DC模式）。
	 * 
	 * @param dataModel         赋值对象
	 * @param propertyName 		属性名称
	 * @param value
	 *            值对象
	 */
	public static void setLevelAttribute(Object dataModel, String propertyName, Object value) {

		if (StringUtil.isEmptyString(propertyName)) {
			throw new RuntimeException("\u5c5e\u6027\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a!");
		}

		int index = propertyName.indexOf(".");

		if (index == -1) {
			setRealValue(dataModel, propertyName, value);
		} else {
			String[] st = propertyName.split("\\.");

			Object sub = dataModel;
			int level;
			int count;
			// The loop stops one segment short, leaving level on the last index; the final segment
			// is then set on the resolved holder, or on each element if that holder is a
			// collection.
			for (level = 0, count = st.length - 1; level < count; level++) {
				sub = getRealValue(sub, st[level]);
			}

			setRealValue(sub, st[level], value);
		}
	}

	/**
	 * 获取指定属性得真实值(目前只考虑子级为集合的情况)
	 * 
	 * @param obj                 对象
	 * @param propertyName     属性名称
	 * @return 返回真实对象值
	 */
	private static Object getRealValue(Object obj, String propertyName) {
		// A null link ends the chain quietly, so a missing intermediate yields null.
		if (obj == null) {
			return null;
		}

		if (Collection.class.isAssignableFrom(obj.getClass())) {
			
			// The elements of a DataArrayList are copied into a plain ArrayList before the segment
			// is mapped over them.
			if (obj instanceof DataArrayList) {
				List<Object> list = new ArrayList<Object>();
				Iterator<Object> itr = ((DataArrayList)obj).iterator();

				while (itr.hasNext()) {
					list.add(itr.next());
				}
				
				return getRealValues(list, propertyName);
			}
			
			// Only the first element decides the mode; if it is a DataArrayList, every element is
			// cast to DataArrayList and they are concatenated before mapping.
			Collection<?> c = (Collection<?>) obj;
			Iterator<?> it = c.iterator();
			Object o = null;
			if (it.hasNext()) {
				o = it.next();
			}
			
			if (o instanceof DataArrayList) {
				List<Object> list = new ArrayList<Object>();
				for (Object item : c) {
					list.addAll((DataArrayList) item);
				}
				
				return getRealValues(list, propertyName);
			}else {
				// The segment is mapped over the elements, one result per element with nulls kept;
				// an empty collection gives null.
				return getRealValues(obj, propertyName);
			}
		} else if (IGenDynamicEntity.class.isAssignableFrom(obj.getClass())) {
			
			// A bean property takes precedence; otherwise the dynamic store is read under the
			// upper-cased name.
			PropertyDescriptor pd = ClassUtil.getPropertyDescriptor(obj, propertyName);
			
			if (pd == null) {
				return getDynamicAttribute((IGenDynamicEntity) obj, propertyName);
			} else {
				return ClassUtil.getAttribute(obj, propertyName);
			}
		}
		
		// Any other object is read reflectively.
		return ClassUtil.getAttribute(obj, propertyName);
	}

	/**
	 * 给指定的属性赋值，当前值类型支持三种对象：OO、DO、DC
	 * 
	 * @param obj
	 * @param propertyName
	 * @param newValue
	 */
	static void setRealValue(Object obj, String propertyName, Object newValue) {
		// Null holders and empty collections are skipped silently.
		if (obj == null) {
			return;
		}
		if (Collection.class.isAssignableFrom(obj.getClass())) {
			Collection<?> coll = (Collection<?>) obj;
			if (coll.isEmpty()) {
				return;
			}
			// The write recurses into each element, so nested collections pass the value down to
			// every leaf.
			for (Iterator<?> it = coll.iterator(); it.hasNext(); setRealValue(it.next(), propertyName, newValue)) {
				
			}
		} else if (IGenDynamicEntity.class.isAssignableFrom(obj.getClass())) {
			// This mirrors getRealValue: a bean property first, then the upper-cased dynamic key.
			PropertyDescriptor pd = ClassUtil.getPropertyDescriptor(obj, propertyName);
			if (pd == null) {
				setDynamicAttribute((IGenDynamicEntity) obj, propertyName, newValue);
			} else {
				ClassUtil.setAttribute(obj, propertyName, newValue);
			}
		} else {
			ClassUtil.setAttribute(obj, propertyName, newValue);
		}
	}
	
	/**
	 * The key is upper-cased, so "name" and "NAME" reach the same entry; setAttribute's flat path
	 * stores names unchanged, so the two paths find each other's values only when names are
	 * already upper case. beforeGetValue fires before the read, and a missing key gives null.
	 */
	public static Object getDynamicAttribute(IGenDynamicEntity obj, String attrName) {
		
		String name = attrName;
		if (StringUtil.isNotEmpty(name)) {
			name = name.toUpperCase();
		}
		
		DataModelEventer.beforeGetValue(obj, name);

		Optional<?> opt = obj.get(name);
		if (opt.isPresent()) {
			return opt.get();
		}
		return null;
	}

	/**
	 * The write runs in a fixed order: the before event gets the new value, the old value is
	 * captured before obj.set so that afterSetValue receives the prior value, and then the after
	 * event fires. Keys are upper-cased as in getDynamicAttribute.
	 */
	public static void setDynamicAttribute(IGenDynamicEntity obj, String attrName, Object value) {
		
		String name = attrName;
		if (StringUtil.isNotEmpty(name)) {
			name = name.toUpperCase();
		}
		
		DataModelEventer.beforeSetValue(obj, name, value);
		
		Object oldValue = obj.get(name).orElse(null);
		
		obj.set(name, value);
		
		DataModelEventer.afterSetValue(obj, name, oldValue);
	}

	/**
	 * 再每个obj中获取指定属性得值。
	 * 
	 * @param sub
	 * @param propertyName
	 * @return
	 */
	private static List<Object> getRealValues(Object sub, String propertyName) {
		List<Object> result = null;
		Collection<?> coll = (Collection<?>) sub;
		// A null or empty input gives null rather than an empty list.
		if (coll == null || coll.isEmpty()) {
			return null;
		}

		result = new ArrayList<Object>(coll.size());
		// Each element is read through getRealValue, so inner collections recurse, and the result
		// keeps the element order and size.
		for (Iterator<?> it = coll.iterator(); it.hasNext(); result.add(getRealValue(it.next(), propertyName))) {
			
		}

		return result;
	}
	
	/**
	 * Returns true at the first item that is not a plain sub-table; an empty list gives false.
	 */
	public static boolean isMiddleTable(MetaModelVO metaModel, List<EntityItemVO>subTableItems) {
		for (EntityItemVO entityItemVO : subTableItems) {
			if (DynamicModelUtil.isMiddleTable(metaModel, entityItemVO)) {
				return true;
			} 
		}
		return false;
	}
	
	public static boolean isMiddleTable(MetaModelVO metaModel, EntityItemVO entityItem) {
		EntityRelationTableType relationType = entityItem.getEntityRelationTableType();
		// Any value other than subTable counts as a middle table, including a null relation type.
		return !EntityRelationTableType.subTable.equals(relationType);
	}
	
	public static boolean isOneToOne(EntityItemVO entityItemVO) {
		// Relation types are compared by ordinal, and a null relation gives false.
		return entityItemVO.getRelationType() !=null && entityItemVO.getRelationType().ordinal() == RelationType.ONE_TO_ONE.ordinal();
	}
	
	public static boolean isOneToMany(EntityItemVO entityItemVO) {
		return entityItemVO.getRelationType() !=null && entityItemVO.getRelationType().ordinal() == RelationType.ONE_TO_MANY.ordinal();
	}
	
	public static boolean isGenDynamicSuperEntity(String className) {
		// Only an exact fully qualified name matches; subclass names do not.
		return GenDynamicSuperEntity.class.getName().equals(className);
	}

	public static ClassTypeId getRefClassTypeId(EntityItemVO item) {
		String refClassId = item.getRefClassId();
		String refTypeId = item.getRefTypeId();
		// When the item's own type id is blank and alternatives exist, both the class id and the
		// type id come from the first alternative, replacing the item's class id as well;
		// otherwise the item's values, possibly blank, are used.
		if(StringUtils.isBlank(refTypeId) && CollectionUtils.isNotEmpty(item.getRefTypeValues())) {
			EntityItemRefTypeVO refTypeVO = item.getRefTypeValues().get(0);
			refClassId = refTypeVO.getRefClassId();
			refTypeId = refTypeVO.getRefTypeId();
		}
		
		ClassTypeId classTypeId = new ClassTypeId();
		classTypeId.setClassId(refClassId);
		classTypeId.setTypeId(refTypeId);
		return classTypeId;
	}
}
