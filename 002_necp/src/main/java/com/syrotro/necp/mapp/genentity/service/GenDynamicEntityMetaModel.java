/*
 * Turns a stored entity meta model into a DynamicEntityMetaData tree for one class and type.
 * getDynamicEntityMetaDataByLevel loads the MetaModelVO and rewrites exported upper-case enum
 * items in place. It then calls createEntityMetaData, which recurses once per "table" item to
 * build child table metadata. Each node gets fixed gid/pgid/sort properties from getFixPropList,
 * followed by user properties typed by setPropEntityDataType. The entity class for every node
 * comes from the shared TopicExtAccess.poClassCache, which this class also writes to for full DC
 * tree entities.
 */
package com.syrotro.necp.mapp.genentity.service;

import com.syrotro.ecp.core.framework.internal.access.TopicExtAccess;
import com.syrotro.ecp.core.framework.tool.DynamicEntityUtil;
import com.syrotro.ecp.service.entity.DynamicEntityCascadeEnum;
import com.syrotro.ecp.service.entity.DynamicEntityMetaData;
import com.syrotro.ecp.service.entity.DynamicMappingNameKey;
import com.syrotro.ecp.service.entity.PropertyDataTypeEnum;
import com.syrotro.ecp.service.entity.PropertyMetaData;
import com.syrotro.ecp.service.entity.PropertyTypeEnum;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.DBUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.context.IGenDyamicEntityMetaModel;
import com.syrotro.necp.component.genentity.domain.model.GenDynamicEntitySub;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperTreeNodeEntity;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityTypeVO;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;
import com.syrotro.necp.component.genentity.meta.domain.type.EntityItemFixFlag;
import com.syrotro.necp.component.genentity.meta.domain.type.ObjectType;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.tool.DynamicModelUtil;
import com.syrotro.necp.mapp.genentity.hbm.EntityItemDataTypeConst;
import com.syrotro.necp.mapp.genentity.hbm.EntityItemFixColConst;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * Spring service with no instance state; the only state it touches is the static poClassCache.
 */
@Service
public class GenDynamicEntityMetaModel implements IGenDyamicEntityMetaModel {

	private final static IEcpLog LOG = EcpLogFactory
			.getLog(GenDynamicEntityMetaModel.class);
	// MySQL的列最大允许长度
	private final static int MYSQL_COLUMN_MAX_LEN = 1000;

	@Override
	public DynamicEntityMetaData getDynamicEntityMetaData(String classId,
		String typeId) {
		// Delegates with level -1, the same level every sub table is built with below.
		return getDynamicEntityMetaDataByLevel(classId, typeId, -1);
	}

	@Override
	public DynamicEntityMetaData getDynamicEntityMetaDataByLevel(
			String classId, String typeId, int level) {
		if(LOG.isInfoEnabled()) {
			LOG.info(MessageFormat.format("动态数据加载元模型：classId = {0}, typeId = {1}, level = {2} ", classId, typeId, level));		
		}	
		// A missing model, or one without a classId, returns null after logging, so callers must
		// handle a null result.
		MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModelByLevel(classId, typeId, level);
		if(metaModel == null || StringUtil.isEmpty(metaModel.getClassId())) {
			if(LOG.isErrorEnabled()) {
				LOG.error("未找到对应实体元模型 metaModelJson: " + classId + "");
			}	
			return null;
		}
		EntityTypeVO	entityType = metaModel.getTypeDefine();
		List<EntityItemVO>	entityItemList = metaModel.getItems();
		// 针对导出实体，需要进行数据类型的处理
		if (entityType.isFullDcEntity() || entityType.isDcEntity())
			handleDcMetaModelItems(entityItemList);
		// 动态AllGen超级树默认使用GenDynamicSuperTreeNodeEntity继承动态通用的动态树节点实体
		if ((entityType.isFullDcEntity()) && (ObjectType.TREE_ENTITY == entityType.getObjectType())) {
			// This must run before createEntityMetaData, because getPOEntityClass reads this
			// cache, so the main node resolves to GenDynamicSuperTreeNodeEntity.
			TopicExtAccess.poClassCache.put(GenDynamicMetaModelUtil.getEntityName(classId, typeId), GenDynamicSuperTreeNodeEntity.class);
		}
		// Always null from this entry point, so no property renaming happens in
		// createEntityMetaData for this call.
		Map<String, Map<String, String>> itemsMap = null;
		// The normalized name serves both as the main table name and as the prefix for every sub
		// table, e.g. " t_order" becomes "T_ORDER".
		String mainTableName = entityType.getTableName().trim().toUpperCase();
		// A null upperGid marks the main table: only items without a parent are taken, and only
		// gid is added as a fixed property.
		DynamicEntityMetaData generalEntityDynamicEntityMetaData = createEntityMetaData(entityItemList, mainTableName, mainTableName, null, classId, typeId, level, itemsMap);
		if(LOG.isInfoEnabled()) {
			LOG.info(MessageFormat.format("动态数据加载元模型完毕：classId = {0}, typeId = {1}, level = {2}", classId, typeId, level));		
		}
		return generalEntityDynamicEntityMetaData;
	}

	/**
	 * AllGen导出的大写枚举字段需要后台处理为number类型，并且需要将refClassId和refTypeId置空
	 * @param items 包括子表和单表字段
	 */
	private void	handleDcMetaModelItems(List<EntityItemVO>	items) {
		// A null or empty list is left untouched.
		if (!CollectionUtils.isNotEmpty(items)) return;
		for (EntityItemVO	item : items) {
			// Sub-table items sit in the item's own getItems() list and are handled as well.
			handleDcMetaModelItems(item.getItems());
			String	name = item.getName();
            // AllGen导出应用的时候，只能对大写的枚举字段类型进行自动转换为number类型
			if ("enum".equals(item.getDataType()) && name.equals(name.toUpperCase())){
				// With length 10 and scale 0, setPropEntityDataType later maps the item to
				// INTEGER. For example, an enum item "STATUS" becomes an INTEGER column, while
				// "Status" stays an enum.
				item.setDataType("number");
				item.setLength(EntityItemDataTypeConst.LENGTH_LIMIT_INTEGER);
				// Clearing the references means the enum branch in setPropEntityDataType is never
				// reached for converted items.
				item.setRefClassId(null);
				item.setRefTypeId(null);
			}
		}
	}

	/**
	 * 从缓存获取PO实体类，缓存中没有的子表实体使用GenDynamicEntitySub
	 */
	@SuppressWarnings({ "rawtypes" })
	private Class	getPOEntityClass(String classId, String typeId) {
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		// The lookup key is the entity name without a level, unlike the level-aware name set in
		// createEntityMetaData.
		Class cls = TopicExtAccess.poClassCache.get(entityName);
		if (cls == null) {
			// Sub table type ids are built as typeId + "." + NAME, so an uncached dotted id falls
			// back to GenDynamicEntitySub. An uncached id without a dot returns null.
			if (typeId.indexOf(".") != -1) {
				cls = GenDynamicEntitySub.class;
			}
		}
		return	cls;
	}

	/**
	 * Builds one node of the tree. Items are taken only when their parent matches upperGid,
	 * ignoring case. Fixed properties are added first, then user properties in item order. "table"
	 * items become children keyed by a one-to-many name, and "object" items are dropped.
	 */
	private DynamicEntityMetaData createEntityMetaData(List<EntityItemVO> entityItemList,
			String mainTableName, String tableName, String upperGid, 
											String classId, String typeId, int level, Map<String, Map<String, String>> itemsMap) {
		DynamicEntityMetaData	metaData = new DynamicEntityMetaData();
		metaData.setTableName(tableName);
		Class	poClass = getPOEntityClass(classId, typeId);
		metaData.setClassName(poClass.getName());
		// The entity name includes the level, while the class lookup above ignores it.
		metaData.setEntityName(GenDynamicMetaModelUtil.getEntityName(classId, typeId, level));
		metaData.setCascadeEnum(DynamicEntityCascadeEnum.Save_Update);

		// Only fills collections that the newly constructed object leaves null.
		if (metaData.getChilds() == null)
			metaData.setChilds(new HashMap<DynamicMappingNameKey, DynamicEntityMetaData>());
		if (metaData.getProps() == null) {
			List<PropertyMetaData> props = new ArrayList<PropertyMetaData>();
			metaData.setProps(props);
		}
		// 获取固定属性
		metaData.getProps().addAll(getFixPropList(poClass, classId, StringUtil.isEmptyString(upperGid), entityItemList));
		// 用户属性
		Map<String, String>itemMapping = null;
		// itemsMap is keyed by table name and maps a property name to its replacement for that
		// table only.
		if (itemsMap != null) {
			if(itemsMap.containsKey(metaData.getTableName())) {
				itemMapping = itemsMap.get(metaData.getTableName());
			}
		}
		for (EntityItemVO	entityItemVO : entityItemList) {
			String itemName = entityItemVO.getName();
			// These names are skipped in any letter case because getFixPropList already supplies
			// gid, pgid and sort; keeping them would duplicate properties.
			if ("gid".equalsIgnoreCase(itemName) || "pgid".equalsIgnoreCase(itemName) || "sort".equalsIgnoreCase(itemName)) {
				continue;
			}
			String	parent = entityItemVO.getParent();
			// An empty parent is turned into null so it compares like the null upperGid used for
			// the main table.
			if (StringUtil.isEmpty(parent))
				parent = null;
			if (StringUtil.isEqualsIgnoreCase(upperGid, parent)) {
				if (StringUtil.isEqualsIgnoreCase("table", entityItemVO.getDataType())) {
					// 子表指向总表的主键都是gid，在一对多映射
					DynamicMappingNameKey	dynamicMappingNameKey = new DynamicMappingNameKey();
					// The child is keyed by the upper-cased item name, e.g. "lines" becomes
					// "LINES".
					dynamicMappingNameKey.setOneToManyName(entityItemVO.getName().toUpperCase());
					// 针对子表的映射表名
					String newTableName = mainTableName + "_" + entityItemVO.getName().trim().toUpperCase();
					// Example: main table T_ORDER, typeId "bill" and item "lines" give table
					// T_ORDER_LINES and typeId "bill.LINES", with the item's gid as the new
					// upperGid. mainTableName is passed through unchanged, so a nested item "x"
					// gives T_ORDER_X and typeId "bill.LINES.X".
					DynamicEntityMetaData	subGeneralEntityDynamicEntityMetaData = createEntityMetaData(entityItemVO.getItems(), 
								mainTableName, newTableName, entityItemVO.getGid(), classId, typeId + "." + entityItemVO.getName().toUpperCase(), -1, itemsMap);
					subGeneralEntityDynamicEntityMetaData.setParent(metaData);
					// Every child gets many-to-one level 1, whatever its nesting depth.
					subGeneralEntityDynamicEntityMetaData.setManyToOneLevel(1);
					metaData.getChilds().put(dynamicMappingNameKey, subGeneralEntityDynamicEntityMetaData);
	            }
	            else if (StringUtil.isEqualsIgnoreCase("object", entityItemVO.getDataType()))
	            {
	            	continue;
	            }
	            else
	            {
	            	// Renaming runs after getPropertyMetaData upper-cases DYNAMIC names, so
	            	// itemMapping keys must match the upper-cased form.
	            	PropertyMetaData propEntity = getPropertyMetaData(entityItemVO, classId, typeId);
	            	if (itemMapping != null) {
	            		if (itemMapping.containsKey(propEntity.getPropName()))
	            			propEntity.setPropName(itemMapping.get(propEntity.getPropName()));
	            	}
	            	metaData.getProps().add(propEntity);
	            }
			}
		}
        return	metaData;
	}

	/**
	 * Matches the exact, case-sensitive name and skips items flagged Internal; an item with a null
	 * fixFlag still matches.
	 */
	private EntityItemVO	getCustEntityItemByName(List<EntityItemVO> entityItemList, String fieldName) {
		for (EntityItemVO	entityItemVO : entityItemList) {
			if (entityItemVO.getName().equals(fieldName) && entityItemVO.getFixFlag() != EntityItemFixFlag.Internal) {
				return	entityItemVO;
			}
		}
		return	null;
	}

	/**
	 * Returns the first item whose fixFlag is Key; items with a null flag are skipped.
	 */
	private EntityItemVO	getEntityItemByKey(List<EntityItemVO> entityItemList) {
		for (EntityItemVO	entityItemVO : entityItemList) {
			if ((entityItemVO.getFixFlag() != null) && entityItemVO.getFixFlag().ordinal() == EntityItemFixFlag.Key.ordinal()) {
				return	entityItemVO;
			}
		}
		return	null;
	}

	/**
	 * @Description 获取固定属性
	 */
	private List<PropertyMetaData>	getFixPropList(Class poClass,String classId, boolean isMainTab, List<EntityItemVO> entityItemList) {
		// The result always starts with a property named "gid" of kind ID, whatever the real key
		// column is called. Sub tables also get pgid and sort.
		List<PropertyMetaData>	result = new ArrayList<PropertyMetaData>();
		// 因为导出之后，无法保证主键一定是gid，所以没有gid时使用定义的主键字段
		EntityItemVO	gidItem = getCustEntityItemByName(entityItemList, "gid");
		PropertyMetaData	propertyGid = new PropertyMetaData();
		// Lookup order: an item named "gid", then the Key item, then a default built without any
		// item.
		if (gidItem == null) {
			gidItem = getEntityItemByKey(entityItemList);
			if (gidItem == null) {
				propertyGid.setPropName("gid");
				propertyGid.setPropEnum(PropertyTypeEnum.ID);
				// The default gid is INTEGER with no length for super entity classes, and
				// STRING(50) otherwise.
				if (DynamicModelUtil.isGenDynamicSuperEntity(poClass.getName()))
					propertyGid.setPropTypeEnum(PropertyDataTypeEnum.INTEGER);
				else {
					propertyGid.setPropTypeEnum(PropertyDataTypeEnum.STRING);
					propertyGid.setPropTypeLen(EntityItemFixColConst.ID_TYPE_LENGTH);
				}
			} else {
				propertyGid.setPropName("gid");
				propertyGid.setPropEnum(PropertyTypeEnum.ID);
				// The Key item's data type is used, but its length is then forced to 50. For
				// example, a number key of length 18 ends up with length 50.
				setPropEntityDataType(gidItem, propertyGid);
				propertyGid.setPropTypeLen(EntityItemFixColConst.ID_TYPE_LENGTH);
			}
		}
		else {
			propertyGid.setPropName("gid");
			propertyGid.setPropEnum(PropertyTypeEnum.ID);
			// A number gid with scale 0 becomes INTEGER up to length 10 and BIG_DECIMAL above
			// that. A number gid with a non-zero scale gets no data type in this branch, and no
			// length is set in either case.
			if (StringUtil.isEqualsIgnoreCase("number", gidItem.getDataType())) {
				if (gidItem.getScale() == 0) {
					if (gidItem.getLength() <= EntityItemDataTypeConst.LENGTH_LIMIT_INTEGER)
						propertyGid.setPropTypeEnum(PropertyDataTypeEnum.INTEGER);
					else {
						propertyGid.setPropTypeEnum(PropertyDataTypeEnum.BIG_DECIMAL);
					}
				}
			} else if (StringUtil.isEqualsIgnoreCase("string", gidItem.getDataType()))
				setPropEntityDataType(gidItem, propertyGid);
			else {
				// Any other type, e.g. "date", is treated as BIG_DECIMAL with the item's scale.
				propertyGid.setPropTypeEnum(PropertyDataTypeEnum.BIG_DECIMAL);
				propertyGid.setPropTypeDec(gidItem.getScale());
			}
		}
		result.add(propertyGid);

		// Sub tables carry pgid twice, once as FK and once as FIXED, both STRING(50), plus an
		// INTEGER(10) sort column.
		if (!isMainTab) {
			PropertyMetaData	refFkPgid = new PropertyMetaData();
			refFkPgid.setPropName("pgid");
			refFkPgid.setPropEnum(PropertyTypeEnum.FK);
			refFkPgid.setPropTypeEnum(PropertyDataTypeEnum.STRING);
			refFkPgid.setPropTypeLen(EntityItemFixColConst.ID_TYPE_LENGTH);
			result.add(refFkPgid);
			PropertyMetaData	propertyPgid = new PropertyMetaData();
			propertyPgid.setPropName("pgid");
			propertyPgid.setPropEnum(PropertyTypeEnum.FIXED);
			propertyPgid.setPropTypeEnum(PropertyDataTypeEnum.STRING);
			propertyPgid.setPropTypeLen(EntityItemFixColConst.ID_TYPE_LENGTH);
			result.add(propertyPgid);
			PropertyMetaData	propertySort = new PropertyMetaData();
			propertySort.setPropName("sort");
			propertySort.setPropEnum(PropertyTypeEnum.FIXED);
			propertySort.setPropTypeEnum(PropertyDataTypeEnum.INTEGER);
			propertySort.setPropTypeLen(EntityItemFixColConst.LENGTH_LIMIT_INTEGER);
			result.add(propertySort);
		}
		return	result;
	}

	/**
	 * @description：获取属性对象
	 */
	private PropertyMetaData getPropertyMetaData(EntityItemVO entityItem, String classId, String typeId) {
		PropertyMetaData propertyMetaData = new PropertyMetaData();
		propertyMetaData.setPropName(entityItem.getName());
		// The property is FIXED when the entity class maps this column name to a property, and
		// DYNAMIC otherwise.
		propertyMetaData.setPropEnum(getPropTypeEnum(classId, typeId, entityItem));
		// 当属性为动态属性的时候，自动将属性名转化为大写
		if (PropertyTypeEnum.DYNAMIC.equals(propertyMetaData.getPropEnum()))
			propertyMetaData.setPropName(propertyMetaData.getPropName().toUpperCase());
		setPropEntityDataType(entityItem, propertyMetaData);
		// The column name comes from mapName, not from the possibly upper-cased property name.
		propertyMetaData.setColumnName(entityItem.getMapName());
		return propertyMetaData;
	}

	private PropertyTypeEnum	getPropTypeEnum(String classId, String typeId, EntityItemVO	entityItem) {
		return	getPropertyTypeEnumByZdname(classId, typeId, entityItem.getName());
	}

	@SuppressWarnings("rawtypes")
	private PropertyTypeEnum getPropertyTypeEnumByZdname(String classId, String typeId, String zdName) {
		// This resolves the class again for every item, using the same cache lookup as
		// createEntityMetaData.
		Class poClass = getPOEntityClass(classId, typeId);
		// 动态生成的实体类不存在的时候，直接返回动态属性，避免空指针
		if (poClass == null)
			return PropertyTypeEnum.DYNAMIC;
		// A non-empty property name means the class declares a property for this column.
		String propName = DynamicEntityUtil.getPropnameByZdName(poClass, zdName);
        if (StringUtil.isNotEmptyString(propName))
            return PropertyTypeEnum.FIXED;
        return PropertyTypeEnum.DYNAMIC;
	}

	private void setPropEntityDataType(EntityItemVO entityItem,
			PropertyMetaData propertyMetaData) {
		// Types are compared ignoring case; any type not listed falls through to STRING with the
		// item's length.
		if (StringUtil.isEqualsIgnoreCase("string", entityItem.getDataType())) {
			// On MySQL, a string of length 2000 becomes TEXT with no length, while length 1000
			// stays STRING(1000). Other databases always get STRING.
			if ((DBUtil.isMySql()) && (entityItem.getLength() > MYSQL_COLUMN_MAX_LEN))
				propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.TEXT);
			else {
				propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.STRING);
				propertyMetaData.setPropTypeLen(entityItem.getLength());
			}
        } else if (StringUtil.isEqualsIgnoreCase("number", entityItem.getDataType())) {
	        // Examples: length 10 and scale 0 give INTEGER; length 18 and scale 0 give
	        // BIG_DECIMAL; length 18 and scale 2 give BIG_DECIMAL with 2 decimals. The length is
	        // copied in all three cases.
	        if (entityItem.getScale() == 0) {
	        	if (entityItem.getLength() <= EntityItemDataTypeConst.LENGTH_LIMIT_INTEGER)
	        		propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.INTEGER);
	        	else {
	        		propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.BIG_DECIMAL);
	        	}
			}
	        else
	        {
            	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.BIG_DECIMAL);
	    		propertyMetaData.setPropTypeDec(entityItem.getScale());
	        }
	        propertyMetaData.setPropTypeLen(entityItem.getLength());
	    } else if (StringUtil.isEqualsIgnoreCase("money", entityItem.getDataType())) {
	        propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.BIG_DECIMAL);
	        propertyMetaData.setPropTypeDec(entityItem.getScale());
	        // A length of 0 leaves the property length unset rather than setting it to 0.
	        if (entityItem.getLength() != 0)
	        	propertyMetaData.setPropTypeLen(entityItem.getLength());
		} else if (StringUtil.isEqualsIgnoreCase("date", entityItem.getDataType())) {
			propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.DATE);
		} else if (StringUtil.isEqualsIgnoreCase("blob", entityItem.getDataType())) {
			// blob items are stored as STRING, with the length copied only when it is non-zero.
			propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.STRING);
	        if (entityItem.getLength() != 0) {
	        	propertyMetaData.setPropTypeLen(entityItem.getLength());
	        }
	    } else if (StringUtil.isEqualsIgnoreCase("sysenum", entityItem.getDataType())) {
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.INTEGER);
	    	// A zero length defaults to 1 so the column still has a width.
	    	propertyMetaData.setPropTypeLen(entityItem.getLength() == 0 ? 1 : entityItem.getLength());
	    } else if (StringUtil.isEqualsIgnoreCase("enum", entityItem.getDataType())) {
	    	// The item's refTypeId is used as the enum implementation name.
	    	String enumClassName = entityItem.getRefTypeId();
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.EnumType);
	    	propertyMetaData.setPropTypeEnumImpl(enumClassName);
	    	propertyMetaData.setPropTypeLen(entityItem.getLength() == 0 ? 1 : entityItem.getLength());
	    } else if (StringUtil.isEqualsIgnoreCase("gldx", entityItem.getDataType())) {
	    	// gldx and gldxlx are both INTEGER with the item's length copied as given, even when
	    	// it is 0.
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.INTEGER);
	    	propertyMetaData.setPropTypeLen(entityItem.getLength());
	    } else if (StringUtil.isEqualsIgnoreCase("gldxlx", entityItem.getDataType())) {
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.INTEGER);
	    	propertyMetaData.setPropTypeLen(entityItem.getLength());
	    } else if (StringUtil.isEqualsIgnoreCase("km", entityItem.getDataType())) {
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.STRING);
	    	propertyMetaData.setPropTypeLen(entityItem.getLength());
	    } else if (StringUtil.isEqualsIgnoreCase("gris.ywdj", entityItem.getDataType())) {
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.STRING);
	    	propertyMetaData.setPropTypeLen(entityItem.getLength());
	    } else if (StringUtil.isEqualsIgnoreCase("dxfl", entityItem.getDataType())) {
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.STRING);
        	// dxfl and ywfl always get length 10, ignoring the item's length.
        	propertyMetaData.setPropTypeLen(10);
	    } else if (StringUtil.isEqualsIgnoreCase("ywfl", entityItem.getDataType())) {
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.STRING);
        	propertyMetaData.setPropTypeLen(10);
	    } else if (StringUtil.isEqualsIgnoreCase("ecp.entity", entityItem.getDataType())) {
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.STRING);
	    	// ecp.entity copies only a non-zero length, while ecp.tableentity below always copies
	    	// it.
	    	if (entityItem.getLength() != 0)
	    		propertyMetaData.setPropTypeLen(entityItem.getLength());
	    } else if (StringUtil.isEqualsIgnoreCase("ecp.tableentity", entityItem.getDataType())) {
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.STRING);
	    	propertyMetaData.setPropTypeLen(entityItem.getLength());
	    }  else if (StringUtil.isEqualsIgnoreCase("boolean", entityItem.getDataType())) {
	    	// Like date, boolean gets no length.
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.BOOLEAN);
	    } else {
	    	propertyMetaData.setPropTypeEnum(PropertyDataTypeEnum.STRING);
	    	propertyMetaData.setPropTypeLen(entityItem.getLength());
	    }
	}
}
