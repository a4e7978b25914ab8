/*
 * Describes one attribute of an entity type: name, caption, data and local types, length and
 * scale, mapping name, sort order, nullability, index flag and layer level. Attributes form a
 * tree: items holds child attributes and parent holds the gid of the upper one. Reference
 * attributes add the referenced gid, class and type ids, the relation and table relation types, a
 * relation description, the allowed reference type values and a record count flag. Each attribute
 * can also carry its value source, its input control, a fix flag, a display type and a view
 * format.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import com.syrotro.ecp.framework.model.dynamic.IDynamicModel;
import com.syrotro.necp.component.genentity.domain.model.GenDynamicObjectEntity;
import com.syrotro.necp.component.genentity.entityrelation.domain.model.EntityRelationTableType;
import com.syrotro.necp.component.genentity.meta.domain.type.EntityItemDisplayType;
import com.syrotro.necp.component.genentity.meta.domain.type.EntityItemFixFlag;
import com.syrotro.necp.component.genentity.meta.domain.type.RelationType;

import java.util.List;

/**
 * getLevel here is a plain getter; the shown declaration names only IDynamicModel as an interface.
 */
public class EntityItemVO extends GenDynamicObjectEntity implements IDynamicModel {

	private static final long serialVersionUID = 8712300891842412459L;
	

	/*类型GID*/
	private String typeGid;
	/*属性名称*/
	private String name;
	/*属性显示名称*/
	private String caption;
	/*属性数据类型*/
	private String dataType;
	/*属性本地类型*/
	private String localType;
	/*属性长度*/
	private int length;
	/*属性精度*/
	private int scale;
	/*上级GID*/
	private String parent;
	/*实体中的XPATH*/
	private String itemXpath;
	/*实体属性*/
	private List<EntityItemVO> items;
	/*结束标示*/
	private int stop;
	/**
	 * 引用类型
	 */
	private String refGid;
	/**
	 * <pre><p> 引用的分类id</p></pre>
	 */
	private String refClassId;
	/**
	 * <pre><p> 引用的类型</p></pre>
	 */
	private String refTypeId;
	/*引用关系类型*/
	private RelationType relationType;
	
	/*表关系类型*/
	private EntityRelationTableType entityRelationTableType;
	/**
	 * <pre><p> 引用关系描述</p></pre>
	 */
	private EntityRelationDescVO entityRelationDesc;
	
	private boolean refRecordCount;
	
	private String description;
	/**
	 * 属性映射
	 */
	private String mapName;
	
	/**
	 * 属性排序
	 */
	private int sort;
	/**
	 * 是否可为空
	 */
	private boolean nullable;
	/**
	 * 是否索引
	 */
	private boolean indexKey;
	/**
	 * 上级分类
	 */
	private String uppergid;
	/**
	 * <pre><p> 属性值来源</p></pre>
	 */
	private EntityItemDataSourceVO dataSource;
	/**
	 * <pre><p> 引用类型的值</p></pre>
	 */
	private List<EntityItemRefTypeVO> refTypeValues;
	/**
	 * <pre><p>是否锁定</p></pre>
	 */
	private boolean locked;
	/**
	 * <pre>
	 * 属性固定标志：默认客户化扩展属性，1：系统内置属性
	 * </pre>
	 */
	private EntityItemFixFlag fixFlag;
	/**
	 * <pre><p>属性分层级别</p></pre>
	 */
	private int level = -1; // 不分级的层级
	/**
	 * <pre><p>属性显示类型</p></pre>
	 */
	private EntityItemDisplayType displayType;
	/**
	 * <pre><p>创建单位</p></pre>
	 */
	private String createUnit;
	
	/**
	 * <pre><p>属性域</p></pre>
	 */
	private String viewFormat;
	
	/**
	 * <pre><p>多层来源</p></pre>
	 */
	private String mlSourceGid;

	/**
	 * <pre><p>属性录入方式</p></pre>
	 */
	private EntityItemTypeInputerVO entityItemInputer;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getLocalType() {
		return localType;
	}

	public void setLocalType(String localType) {
		this.localType = localType;
	}

	/**
	 * length and scale are primitive ints, so an unset length or scale reads as 0.
	 */
	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	/**
	 * parent holds the upper attribute's gid as a string, not an object reference, and nothing
	 * here checks it against the items tree.
	 */
	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getItemXpath() {
		return itemXpath;
	}

	public void setItemXpath(String itemXpath) {
		this.itemXpath = itemXpath;
	}

	/**
	 * Returns the child list as stored. It is null until setItems is called, not an empty list, so
	 * callers walking the tree must check for null.
	 */
	public List<EntityItemVO> getItems() {
		return items;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through getItems.
	 */
	public void setItems(List<EntityItemVO> items) {
		this.items = items;
	}

	/**
	 * stop is a primitive int and reads as 0 until set.
	 */
	public int getStop() {
		return stop;
	}

	public void setStop(int stop) {
		this.stop = stop;
	}

	/**
	 * refGid, refClassId and refTypeId are three independent strings; setting one does not fill
	 * the others.
	 */
	public String getRefGid() {
		return refGid;
	}

	public void setRefGid(String refGid) {
		this.refGid = refGid;
	}

	public String getRefClassId() {
		return refClassId;
	}

	public void setRefClassId(String refClassId) {
		this.refClassId = refClassId;
	}

	public String getRefTypeId() {
		return refTypeId;
	}

	public void setRefTypeId(String refTypeId) {
		this.refTypeId = refTypeId;
	}

	public RelationType getRelationType() {
		return relationType;
	}

	public void setRelationType(RelationType relationType) {
		this.relationType = relationType;
	}

	public EntityRelationTableType getEntityRelationTableType() {
		return entityRelationTableType;
	}

	public void setEntityRelationTableType(EntityRelationTableType entityRelationTableType) {
		this.entityRelationTableType = entityRelationTableType;
	}

	public EntityRelationDescVO getEntityRelationDesc() {
		return entityRelationDesc;
	}

	public void setEntityRelationDesc(EntityRelationDescVO entityRelationDesc) {
		this.entityRelationDesc = entityRelationDesc;
	}

	/**
	 * refRecordCount is a primitive boolean and reads false until set.
	 */
	public boolean isRefRecordCount() {
		return refRecordCount;
	}

	public void setRefRecordCount(boolean refRecordCount) {
		this.refRecordCount = refRecordCount;
	}

	public String getTypeGid() {
		return typeGid;
	}

	public void setTypeGid(String typeGid) {
		this.typeGid = typeGid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	/**
	 * sort is a primitive int, so attributes without a sort value all share 0.
	 */
	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * nullable and indexKey are primitive booleans, so both read false until set.
	 */
	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public boolean isIndexKey() {
		return indexKey;
	}

	public void setIndexKey(boolean indexKey) {
		this.indexKey = indexKey;
	}

	/**
	 * uppergid is a separate field from parent, and neither setter updates the other.
	 */
	public String getUppergid() {
		return uppergid;
	}

	public void setUppergid(String uppergid) {
		this.uppergid = uppergid;
	}

	/**
	 * The value source is a separate object with its own level, which is not kept in step with
	 * this attribute's level.
	 */
	public EntityItemDataSourceVO getDataSource() {
		return dataSource;
	}

	public void setDataSource(EntityItemDataSourceVO dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Null until set; the list is returned as stored.
	 */
	public List<EntityItemRefTypeVO> getRefTypeValues() {
		return refTypeValues;
	}

	public void setRefTypeValues(List<EntityItemRefTypeVO> refTypeValues) {
		this.refTypeValues = refTypeValues;
	}

	/**
	 * locked reads false until set.
	 */
	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public EntityItemFixFlag getFixFlag() {
		return fixFlag;
	}

	public void setFixFlag(EntityItemFixFlag fixFlag) {
		this.fixFlag = fixFlag;
	}

	/**
	 * level starts at -1, the value of LayerCons.NO_LEVEL, so an attribute that was never given a
	 * level reports -1.
	 */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public EntityItemDisplayType getDisplayType() {
		return displayType;
	}

	public void setDisplayType(EntityItemDisplayType displayType) {
		this.displayType = displayType;
	}

	/**
	 * Returns the input control object, which is null until set.
	 */
	public EntityItemTypeInputerVO getEntityItemInputer() {
		return entityItemInputer;
	}

	public void setEntityItemInputer(EntityItemTypeInputerVO entityItemInputer) {
		this.entityItemInputer = entityItemInputer;
	}

	public String getViewFormat() {
		return viewFormat;
	}

	public void setViewFormat(String viewFormat) {
		this.viewFormat = viewFormat;
	}

	/**
	 * mlSourceGid holds only an id string; no linked object is kept in this class.
	 */
	public String getMlSourceGid() {
		return mlSourceGid;
	}

	public void setMlSourceGid(String mlSourceGid) {
		this.mlSourceGid = mlSourceGid;
	}
	
}
