/*
 * Static helpers for dynamic entity meta models. They fetch a MetaModelVO from the Spring-managed
 * IGenMetaModelContext and walk its item tree to pick out sub-table, one-to-many and named items.
 * They also build and parse underscore-joined cache keys and "dc_" entity names. Names made by
 * getEntityName are read back by getClassId, getTypeId, getLevel and getClassIdTypeId, which split
 * on the same separator, so both sides must stay in step and ids should contain no underscore. No
 * state is kept apart from constants; the first entity-name setter reads the current name from a
 * thread-local.
 */
package com.syrotro.necp.component.genentity.meta.util;

import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.context.IGenMetaModelContext;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityAttrVO;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;
import com.syrotro.necp.component.genentity.meta.domain.type.DataType;
import com.syrotro.necp.component.genentity.tool.DynamicModelUtil;
import com.syrotro.necp.component.genentity.tool.EntityNameThreadLocalUtil;
import com.syrotro.necp.core.service.tool.SpringUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 生成/解析实体动态模型公共方法
 */
public final class GenDynamicMetaModelUtil {
	/**日志*/
	private static IEcpLog LOG = EcpLogFactory.getLog(GenDynamicMetaModelUtil.class);

	/**关键字默认连接字符*/
	private static final String KEY_SEP = "_";

	/**动态实体中dc_前缀*/
	public static final String DC_SEP = "dc_";

	/**
	 * Compared case-insensitively by isDevMode, so "dev" or "Dev" also count.
	 */
	public static final String DEV_MODE = "DEV";

	public static final String DEFAULT_KEY = "-1";
	/**
	 * 获取业务的实体模型描述
	 *
	 * @param classId
	 *            业务分类ID
	 * @param typeId
	 *            业务类型ID
	 * @return
	 */
	public static MetaModelVO getMetaModel(String classId, String typeId) {
		// Same lookup as the three-argument form with an empty mode; returns null when no
		// IGenMetaModelContext bean is available.
		return getMetaModel(classId, typeId, "");
	}

	/**
	 * 获取业务的实体模型描述
	 *
	 * @param classId
	 * @param typeId
	 * @param level 分层层级
	 * @return
	 */
	public static MetaModelVO getMetaModelByLevel(String classId, String typeId, int level) {
		// The context is looked up from Spring on each call; a missing bean yields null instead of
		// an exception.
		IGenMetaModelContext genMetaModelContext = SpringUtil.getSpringBean(IGenMetaModelContext.class);
		if (genMetaModelContext == null)
			return null;
		return genMetaModelContext.getMetaModelByLevel(classId, typeId, level);
	}

	/**
	 * 获取业务的实体模型描述
	 *
	 * @param classId
	 * @param typeId
	 * @param mode DEV开发模式
	 * @return
	 */
	public static MetaModelVO getMetaModel(String classId, String typeId, String mode) {
		IGenMetaModelContext genMetaModelContext = SpringUtil.getSpringBean(IGenMetaModelContext.class);
		if (genMetaModelContext == null)
			return null;
		return genMetaModelContext.getMetaModel(classId, typeId, mode);
	}

	/**
	 * 获取扁平化的属性信息
	 *
	 * @param metaModel
	 * @return key相同，存在多个子项
	 */
	public static Map<String, List<EntityItemVO>> getItemMap(MetaModelVO metaModel) {
		// Keys are item gids. Items anywhere in the tree that share a gid end up in the same list,
		// in depth-first order. metaModel must not be null.
		HashMap<String, List<EntityItemVO>> itemMap = new HashMap<String, List<EntityItemVO>>();
		List<EntityItemVO> items = metaModel.getItems();
		for (EntityItemVO entityItem : items) {
			addSubEntityItem(entityItem, itemMap);
		}
		return itemMap;
	}

	/**
	 * 递归添加子表属性
	 *
	 * @param entityItem
	 * @param itemMap
	 */
	private static void addSubEntityItem(EntityItemVO entityItem, HashMap<String, List<EntityItemVO>> itemMap) {
		List<EntityItemVO> tmpItems = itemMap.get(entityItem.getGid());
		if (tmpItems == null) {
			tmpItems = new ArrayList<EntityItemVO>();
			itemMap.put(entityItem.getGid(), tmpItems);
		}
		// Each item is added before its children are visited, so within one gid list a parent
		// comes before its descendants.
		tmpItems.add(entityItem);
		List<EntityItemVO> items = entityItem.getItems();
		if (items != null && items.size() > 0) {
			for (EntityItemVO tmpEntityItem : items) {
				addSubEntityItem(tmpEntityItem, itemMap);
			}
		}
	}

	/**
	 * 判断是否是DEV开发模式(忽略大小写)
	 *
	 * @param mode
	 * @return
	 */
	public static boolean isDevMode(String mode) {
		return DEV_MODE.equalsIgnoreCase(mode);
	}

	/**
	 * 获取子表属性值对象
	 *
	 * @param metaModel
	 * @return
	 */
	public static List<EntityItemVO> getSubTableItem(MetaModelVO metaModel) {
		if (metaModel == null)
			return null;
		List<EntityItemVO> subTableItems = new ArrayList<EntityItemVO>();
		List<EntityItemVO> items = metaModel.getItems();
		if (CollectionUtils.isNotEmpty(items)) {
			for (EntityItemVO entityItem : items) {
				// Only items that have children are collected, giving a flat depth-first list of
				// sub-tables.
				addSubEntityItem(entityItem, subTableItems);
			}
		}
		return subTableItems;
	}

	/**
	 * 递归添加子表属性
	 *
	 * @param entityItem
	 * @param subTableItems
	 */
	private static void addSubEntityItem(EntityItemVO entityItem, List<EntityItemVO> subTableItems) {
		List<EntityItemVO> items = entityItem.getItems();
		if (items != null && items.size() > 0) {
			// 对于实体(entity类型)不统计items，特殊处理
			if (DataType.ENTITY.equals(entityItem.getDataType())) {
				return;
			}
			subTableItems.add(entityItem);
			for (EntityItemVO tmpEntityItem : items) {
				addSubEntityItem(tmpEntityItem, subTableItems);
			}
		}
	}

	/***
	 * 判断是否是子表属性：items存在子属性即为子表属性
	 * @param item
	 * @return
	 */
	public static boolean isSubTableItem(EntityItemVO item) {
	    // Same children test used to collect sub-tables, but without the ENTITY exclusion.
	    return item.getItems() != null && item.getItems().size() > 0;
	}

	/**
	 * 生成classId和typeId的关键字
	 *
	 * @param classId
	 *            分类id
	 * @param typeId
	 *            类型id
	 * @return
	 */
	public static String getKey(String classId, String typeId) {
		// A null or whitespace-only typeId becomes "*". For example, ("A", " ") gives "A_*" and
		// ("A","B") gives "A_B".
		String newTypeId = (typeId != null && typeId.trim().length() >= 1) ? typeId : "*";
		return classId + KEY_SEP + newTypeId;
	}

	/**
	 * 生成classId和typeId的关键字
	 *
	 * @param classId
	 *            分类id
	 * @param typeId
	 *            类型id
	 * @return
	 */
	public static String getKey(String classId, String typeId, String mode) {
		String newTypeId = (typeId != null && typeId.trim().length() >= 1) ? typeId : "*";
		StringBuilder sb = new StringBuilder();
		sb.append(classId).append(KEY_SEP).append(newTypeId);
		// The mode is appended only when non-empty. So (A, null, DEV) gives "A_*_DEV", and an
		// empty mode gives the same key as the two-argument form.
		if(StringUtil.isNotEmpty(mode)){
			sb.append(KEY_SEP).append(mode);
		}
		return sb.toString();
	}

	/**
	 * 根据classId，typeId获取实体名称，只有2层实体才能通过此方法获取
	 *
	 * @param classId
	 * @param typeId
	 * @return
	 */
	public static String getEntityName(String classId, String typeId) {
		if (classId == null || typeId == null)
			return null;
		// For example, ("A","B") gives "dc_A_B", which getClassId and getTypeId split back into
		// "A" and "B".
		return DC_SEP + classId + KEY_SEP + typeId;
	}

	/**
	 * 根据classId、typeId、level获取实体名称
	 *
	 * @param classId
	 * @param typeId
	 * @return
	 */
	public static String getEntityName(String classId, String typeId, int level) {
		// A negative level falls back to the two-part name. With a level, ("A","B",2) gives
		// "dc_A_B_2".
		if (level < 0)
			return getEntityName(classId, typeId);
		if (classId == null || typeId == null)
			return null;
		StringBuilder sb = new StringBuilder();
		sb.append(DC_SEP).append(classId).append(KEY_SEP).append(typeId);
		if (level != -1) {
			sb.append(KEY_SEP).append(level);
		}
		return sb.toString();
	}

	/**
	 * 根据实体名称获取业务分类ID
	 *
	 * @param entityName
	 * @return
	 */
	public static String getClassId(String entityName) {
		if (StringUtil.isNotEmpty(entityName) && entityName.indexOf(KEY_SEP) != -1) {
			// Splits on "_" and takes the second part, which is the classId for names shaped
			// "dc_A_B" or "dc_A_B_2". A name without "_" gives "".
			return entityName.split(KEY_SEP)[1];
		}
		return "";
	}

	/**
	 * 获取实体层级
	 * @param entityName
	 * @return
	 */
	public static int getLevel(String entityName) {
		if (StringUtil.isNotEmpty(entityName) && entityName.indexOf(KEY_SEP) != -1) {
			String[] split = entityName.split(KEY_SEP);
			// Only a fourth part counts as a level, so "dc_A_B_2" gives 2 and "dc_A_B" gives -1. A
			// non-numeric fourth part makes Integer.valueOf throw NumberFormatException.
			if (split.length > 3) {
				return Integer.valueOf(split[3]);
			}
		}
		return -1;
	}

	/**
	 * 根据实体名称获取业务类型ID
	 *
	 * @param entityName
	 * @return
	 */
	public static String getTypeId(String entityName) {
		if (StringUtil.isNotEmpty(entityName) && entityName.indexOf(KEY_SEP) != -1) {
			// Third part, e.g. "B" for "dc_A_B" or "dc_A_B_2".
			return entityName.split(KEY_SEP)[2];
		}
		return "";
	}

	/**
	 * 获取分类编码、类型编码
	 *
	 * @param entityName
	 * @return [0]为分类编码，[1]为类型编码
	 */
	public static String[] getClassIdTypeId(String entityName) {

		if (entityName == null)
			return null;
		String tmpName = entityName;
		if (entityName.startsWith(DC_SEP)) {
			// Stripping the prefix first makes the result start with the classId. So "dc_A_B"
			// gives ["A","B"] and "dc_A_B_2" gives ["A","B","2"]. A name with no "_" left after
			// stripping gives null.
			tmpName = tmpName.substring(DC_SEP.length());
		}
		if (tmpName.indexOf(KEY_SEP) == -1)
			return null;
		return tmpName.split(KEY_SEP);
	}

	/**
	 * 判断指定的属性是否存在
	 *
	 * @param clz
	 * @param propertyName
	 * @return
	 */
	public static boolean hasProperty(Class<?> clz, String propertyName) {
		// getDeclaredFields sees fields of any visibility declared on clz itself; inherited fields
		// are not found.
		Field[] fields = clz.getDeclaredFields();
		for (Field field : fields) {
			if (field.getName().equals(propertyName))
				return true;
		}
		return false;
	}

	/**
	 * 判断是否是业务单据(xtywbillVO)属性
	 * @param entityItem
	 * @return
	 */
	public static boolean isYwdj(EntityItemVO entityItem) {
		// A null name gives false, since equalsIgnoreCase(null) is false.
		return "xtywbillVO".equalsIgnoreCase(entityItem.getName());
	}

	/**
	 * 取得子表属性子项
	 * @param metaModelVO
	 * @return
	 */
	public static List<EntityItemVO> getSubTableItems(MetaModelVO metaModelVO) {
		// A null model becomes a null list, which the list overload turns into an empty list.
		List<EntityItemVO> items = metaModelVO == null ? null : metaModelVO.getItems();
		return getSubTableItems(items);
	}

	/**
	 * 取得一对多关联的实体属性
	 * @param items
	 * @return
	 */
	public static List<EntityItemVO> getMultRelaItems(List<EntityItemVO> items) {
		if (CollectionUtils.isEmpty(items))
			return Collections.emptyList();
		List<EntityItemVO> list = new ArrayList<>();
		for (EntityItemVO entityItemVO : items) {
			// An item is kept only if it has the ENTITY data type and DynamicModelUtil judges it
			// one-to-many; input order is preserved.
			if (!DataType.ENTITY.equals(entityItemVO.getDataType())) {
				continue;
			}
			if (!DynamicModelUtil.isOneToMany(entityItemVO)) {
				continue;
			}
			list.add(entityItemVO);
		}
		return list;
	}

	/**
	 * 取得子表属性子项(排除关联子表)
	 * @param items
	 * @return
	 */
	public static List<EntityItemVO> getSubTableItems(List<EntityItemVO> items) {
		// Looks only at the given level, without recursing or excluding ENTITY items. It drops
		// items with no children and items that DynamicModelUtil treats as one-to-one.
		if (CollectionUtils.isEmpty(items))
			return Collections.emptyList();
		List<EntityItemVO> list = new ArrayList<>();
		for (EntityItemVO entityItemVO : items) {
			if (CollectionUtils.isEmpty(entityItemVO.getItems())) {
				continue;
			}
			// 排除关联子表
			if (DynamicModelUtil.isOneToOne(entityItemVO)) {
				continue;
			}
			list.add(entityItemVO);
		}
		return list;
	}

	/**
	 * 根据属性名称获取表属性类型
	 * @param metaModelVO
	 * @param name
	 * @return
	 */
	public static EntityItemVO findItem(MetaModelVO metaModelVO, String name) {
		if (metaModelVO == null)
			return null;
		if (StringUtils.isBlank(name))
			return null;
		List<EntityItemVO> items = metaModelVO.getItems();
		if (CollectionUtils.isEmpty(items))
			return null;
		// Only top-level items are searched and the first name match wins; nested items are never
		// found.
		for (EntityItemVO entityItemVO : items) {
			if (name.equals(entityItemVO.getName())) {
				return entityItemVO;
			}
		}
		return null;
	}

	/**
	 * 取得属性的全路径字符串，逗号分割
	 * @param multRelaItems
	 * @return 为空返回null
	 */
	public static String getItemXpaths(List<EntityItemVO> multRelaItems) {
		if (CollectionUtils.isEmpty(multRelaItems))
			return null;
		List<String> strs = new ArrayList<>();
		for (EntityItemVO item : multRelaItems) {
			strs.add(item.getItemXpath());
		}
		// For example, xpaths "a/b" and "c" join to "a/b, c".
		return StringUtils.join(strs, ", ");
	}

	/**
	 * 设置实体名称
	 *
	 * @param models
	 */
	public static <M extends IGenDynamicEntity<ID>, ID extends Serializable> void setEntityName(List<M> models) {
		if (CollectionUtils.isNotEmpty(models)) {
			// 获取当前实体名称
			String currEntityName = EntityNameThreadLocalUtil.get();
			for (M model : models) {
				String entityName = model.getEntityName();
				if (StringUtil.isEmptyString(entityName)) {
					model.setEntityName(currEntityName);
				}
			}
		}
	}

	/**
	 * 设置实体名称
	 *
	 * @param models
	 *            实体对象
	 * @param entityName
	 *            实体名称
	 */
	public static <M extends IGenDynamicEntity<ID>, ID extends Serializable> void setEntityName(
			String entityName, List<M> models) {
		if (CollectionUtils.isNotEmpty(models)) {
			for (M model : models) {
				String currEntityName = model.getEntityName();
				if (StringUtil.isEmptyString(currEntityName)) {
					// As in the other overload, only models whose name is empty are filled, so
					// existing names are never overwritten.
					model.setEntityName(entityName);
				}
			}
		}
	}

	/**
	 * 获取是否使用名称设置
	 * key = entity.idname.item
	 *
	 * @param classId
	 * @param typeId
	 * @return
	 */
	public static String getCustomIdNameField(String classId, String typeId){
		MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModel(classId, typeId);
		if (metaModel == null) {
			// Returns "" rather than null when no model is found, the same result as a model
			// without the setting.
			return "";
		}
		return getCustomIdNameField(metaModel);
	}

	/**
	 * 获取是否使用名称设置
	 * key = entity.idname.item
	 *
	 * @param metaModelVO
	 * @return
	 */
	public static String getCustomIdNameField(MetaModelVO metaModelVO){
		String nameCode = "entity.idname.item";
		String nameField = "";
		List<EntityAttrVO> attrs = metaModelVO.getAttrs();
		if(CollectionUtils.isNotEmpty(attrs)){
			for (EntityAttrVO attrVo: attrs) {
				// The first attribute with this code wins; its value names the item to use as the
				// name field.
				if(nameCode.equals(attrVo.getCode())){
					nameField = attrVo.getVal();
					break;
				}
			}
		}

		List<EntityItemVO> items = metaModelVO.getItems();
		// 校验名称字段是否存在
		if(StringUtil.isNotEmpty(nameField) && CollectionUtils.isNotEmpty(items)){
			for (EntityItemVO itemVo : items) {
				// The configured name counts only if a top-level item has exactly that name. For
				// example, value "title" with an item named "title" returns "title"; otherwise ""
				// is returned.
				if (nameField.equals(itemVo.getName())) {
					return nameField;
				}
			}
		}
		return "";
	}
}
