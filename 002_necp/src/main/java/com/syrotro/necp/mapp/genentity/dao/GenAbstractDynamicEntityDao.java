/*
 * Generic data access for dynamic entities, passing persistence, lookup, eviction and filter calls
 * to an injected IHibernateTemplate, while IEntityMetadataService supplies primary-key properties
 * and columns. The key-list operations (findByPropertyKeys and deleteByPropertyKeys, plus the
 * wrappers that first resolve the primary-key property) look up the entity's class in
 * TopicExtAccess.poClassCache. Whether that class counts as a dynamic super entity decides whether
 * ids become Integers or strings. The key list is then either handled one key at a time for
 * composite keys or split into IN batches. Finders tag loaded lists with their entity name and
 * evict them before returning. Paged finders pair an HQL page with a count(*) query in a PageImpl.
 */
package com.syrotro.necp.mapp.genentity.dao;

import com.syrotro.ecp.core.framework.internal.access.TopicExtAccess;
import com.syrotro.ecp.core.framework.tool.PremissionUtil;
import com.syrotro.ecp.service.dataaccess.HibernateFilterEntity;
import com.syrotro.ecp.service.dataaccess.IEntityMetadataService;
import com.syrotro.ecp.service.dataaccess.IHibernateCallBack;
import com.syrotro.ecp.service.dataaccess.IHibernateTemplate;
import com.syrotro.ecp.service.dataaccess.ISQLTemplate;
import com.syrotro.ecp.service.model.IPersistObject;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.spec.IGenAbstractDynamicEntityDao;
import com.syrotro.necp.component.genentity.tool.DynamicModelUtil;
import com.syrotro.necp.core.service.function.Optional;
import com.syrotro.necp.core.service.model.StrIdNameModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

public abstract class GenAbstractDynamicEntityDao<M extends IGenDynamicEntity<ID>, ID extends Serializable> implements IGenAbstractDynamicEntityDao<M, ID> {
	
	@Autowired
	private IHibernateTemplate hibernateTemplate;
	private IEntityMetadataService metadataService;
	
	@Autowired
	private ISQLTemplate sqlTemplate;
	

	

	protected IHibernateTemplate getHibernateTemplate() {
		return hibernateTemplate;
	}

	public void setHibernateTemplate(IHibernateTemplate newhibernateTemplate) {
		hibernateTemplate = newhibernateTemplate;
	}
	
	protected ISQLTemplate getSqlTemplate() {
		return sqlTemplate;
	}

	public void setSqlTemplate(ISQLTemplate newsqlTemplate) {
		sqlTemplate = newsqlTemplate;
	}

	
	protected IEntityMetadataService getMetadataService() {
		return metadataService;
	}
	
	@Autowired
	public void setMetadataService(IEntityMetadataService newmetadataService) {
		metadataService = newmetadataService;
	}

	public M save(M entity) {
		this.getHibernateTemplate().persist(entity);
		// Returns the argument instance itself; merge, by contrast, returns whatever the template
		// hands back.
		return entity;
	}
	
	public Collection<M> saveAll(Collection<M> entities) {
		this.getHibernateTemplate().saveAllEntity(entities); 
		return entities;
	}
	
	public M saveOrUpdateEntity(M entity) {
		this.getHibernateTemplate().saveOrUpdateEntity(entity);
		return entity;
	}
	
	public Collection<M> saveOrUpdateAllEntity(Collection<M> entities) {
		this.getHibernateTemplate().saveOrUpdateAllEntity(entities); 
		return entities;
	}
	
	public void update(M entity) {
		this.getHibernateTemplate().update(entity);
	}

	public void delete(M entity) {
		this.getHibernateTemplate().delete(entity);
	}

	/**
	 * Entity的列表查找，用于Spring Data接口
	 * @param entityName
	 * @param pageable
	 * @return
	 */
	private List<? extends Serializable> findList(String entityName,
			Pageable pageable) {
		// Unfiltered, unordered page over the whole entity, with page number and size passed
		// straight from the Pageable; findAll pairs it with a separate count query.
		return this.getHibernateTemplate().findByHQL("from " + entityName,
				pageable.getPageNumber(), pageable.getPageSize(), Serializable.class);
	}
	
	public void delete(String entityName, Serializable primaryKey) {
		getHibernateTemplate().delete(entityName, primaryKey);
	}

	public void delete(Class<M> c, Serializable primaryKey) {
		delete(c.getName(), primaryKey);
	}

	public M find(String entityName, Serializable primaryKey) {
		return findById(entityName, primaryKey).get();
	}

	public M find(Class<M> entity, Serializable primaryKey) {
		return find(entity.getName(), primaryKey);
	}

	public boolean existsById(String entityName, Serializable primaryKey) {
		return find(entityName, primaryKey) != null;
	}

	public Optional<M> findById(String entityName, Serializable primaryKey) {
		return Optional.ofNullable((M)getHibernateTemplate().find(entityName, primaryKey));
	}

	public M findById(Class<M> entity, Serializable primaryKey) {
		// Unlike the String overload, the template's result is cast and returned directly rather
		// than wrapped in an Optional.
		return (M) getHibernateTemplate().find(entity.getName(), primaryKey);
	}

	public void persist(Collection<M> entities) {
		getHibernateTemplate().saveAllEntity(entities);
	}

	public void update(Collection<M> entities) {
		getHibernateTemplate().updateAllEntity(entities);
	}

	public void deleteAll(Collection<M> entities) {
		getHibernateTemplate().deleteAllEntity(entities);
	}
	
	public void deleteById(String entityName, Serializable primaryKey) {
		getHibernateTemplate().delete(entityName, primaryKey);
	}

	public void delete(String entityName, Map<String, Object> keys) {
		getHibernateTemplate().delete(entityName, keys);
	}

	public void deleteByPrimaryKeys(String entityName,
			Iterable<? extends Serializable> ids) {
		// Resolves the key property name first so primary-key deletes get the same id
		// normalisation and IN batching as any property delete.
		String primaryKeyProperty = this.getMetadataService().getPrimaryKeyProperty(entityName);
		deleteByPropertyKeys(entityName, primaryKeyProperty, ids);
	}
	
	/**
	 * 获取String类型key，负责去除空串
	 * @param ids
	 * @return
	 */
	private List<Serializable> toStrList(Iterable<? extends Serializable> ids){
		// Ids of type BigDecimal are kept as they are; every other id is stringified and kept only
		// if StringUtil.isNotEmptyString accepts it, so 7L becomes "7".
		List<Serializable> keys = new ArrayList<Serializable>();
		
		if(ids != null){
			for(Serializable id : ids){
				if (id instanceof BigDecimal) {
					keys.add(id);
				}
				else {
					String strId = String.valueOf(id);
					if(StringUtil.isNotEmptyString(strId)){
						keys.add(strId);
					}
				}
			}
		}
		
		return keys;
	}
	
	
	/**
	 * 获取整型类型ID
	 * @param ids
	 * @return
	 */
	private List<Serializable> toIntList(Iterable<? extends Serializable> ids){
		// Every id is stringified and parsed with Integer.parseInt, so "42" and 42L both give 42,
		// while "abc", a BigDecimal 5.0 (string "5.0") or a value beyond int range throws
		// NumberFormatException.
		List<Serializable> keys = new ArrayList<Serializable>();
		
		if(ids != null){
			for(Serializable id : ids){
				String strId = String.valueOf(id);
				
				if(StringUtil.isNotEmptyString(strId)){
					keys.add(Integer.parseInt(strId));
				}
			}
		}
		
		return keys;
	}

	public void deleteByPropertyKeys(String entityName, String propertyName,
			Iterable<? extends Serializable> ids) {
		
		//获取实体所对应的类定义
		Class<?> poClass = TopicExtAccess.poClassCache.get(entityName);
		List<Serializable> keys = null;
		
		//动态实体的判断
		if(DynamicModelUtil.isGenDynamicSuperEntity(poClass.getName())){
			
			// Dynamic super entities are queried with integer keys; all other entities use string
			// or BigDecimal keys.
			keys = toIntList(ids);
		
		}else{
			//取有效的key值
			keys = toStrList(ids);
		}
		
		//如果关键字值为空，则不处理
		if(keys == null || keys.size() == 0 || keys.get(0) == null){
			// A null ids iterable yields an empty list from either converter, so it also ends here
			// with nothing deleted.
			return;
		}
		
		//针对复合主键的处理，这种场合意味着需要逐个进行删除
		if(this.getMetadataService() != null &&
				this.getMetadataService().getPrimaryKeyColumn(entityName).length > 1 &&
				this.getMetadataService().getPrimaryKeyProperty(entityName).equals(keys.get(0).getClass().getName())){
			for(Serializable primaryKey : keys){
				//针对复合主键的场合，进行删除的时候，必须将主键类型进行明示，否则可能会出现类型冲突，导致无法取到主键对象
				getHibernateTemplate().delete(entityName, primaryKey);
			}
		}else{
			//针对普通主键的批量删除操作
			
			//IN条件单次允许的最大处理数量
			int batchInSize = keys.get(0).toString().length() > 10 ? 200 : 500;
			// Only the key list is bound as a parameter; entityName and propertyName go into the
			// HQL text as given.
			String hql = "delete " + entityName + " where " + propertyName + " in (:keyList)";
			
			if(keys.size() <= batchInSize){
				//单次处理的情况
				getHibernateTemplate().bulkUpdate(hql, "keyList", keys);
			}else{
				//超过IN关键字的单次最大处理数量，进行切分处理
				int fullBatches = keys.size() / batchInSize;
				for(int i = 0; i < fullBatches; i++){
					int fromIndex = i * batchInSize;
					int toIndex = fromIndex + batchInSize;
					
					List<? extends Serializable> subList = keys.subList(fromIndex, toIndex);

					getHibernateTemplate().bulkUpdate(hql, "keyList", subList);
				}
				
				if(keys.size() % batchInSize != 0){
					List<? extends Serializable> lastList = keys.subList(fullBatches * batchInSize, keys.size());
					getHibernateTemplate().bulkUpdate(hql, "keyList", lastList);
				}
			}
		}
	}
	
	/**
	 * Builds one OR of parenthesised AND groups, one group per map, e.g. {code:"A'B", year:2020}
	 * gives "(code = 'A''B' and year = 2020)". The pair order inside a group follows the map's
	 * iteration order. Results from every chunk are concatenated in order.
	 */
	public List<M> findByMultiKeys(String entityName,
			List<Map<String, Object>> multiKeys) {
		//入参为空的处理
		if(multiKeys == null || multiKeys.size() == 0 || multiKeys.get(0) == null){
			// Null, empty, or a list whose first map is null returns an immutable empty list
			// without querying.
			return Collections.emptyList();
		}
		
		List<M> dataList = new ArrayList<M>();
		List<String> queryList = new ArrayList<String>();
		
		StringBuffer query = new StringBuffer();
		for(Map<String, Object> keyMap : multiKeys){
			StringBuffer condition = new StringBuffer();
			
			// The " or " separator is added only when the buffer already holds a group, so after a
			// flush the next chunk starts cleanly.
			if(StringUtil.isNotEmptyString(query.toString())){
				query.append(" or ");
			}
			query.append("(");
			
			Iterator<Map.Entry<String, Object>> iter = keyMap.entrySet().iterator();
			while(iter.hasNext()){
				Map.Entry<String, Object> entry = iter.next();
				//获取属性以及对应值
				String keyName = entry.getKey();
				Object keyValue = entry.getValue();
				
				// Property names are written into the HQL text, so each must pass isPropertyPath
				// or the whole call fails with IllegalArgumentException before any query runs.
				if(!isPropertyPath(keyName)){
					throw new IllegalArgumentException("Invalid property name: " + keyName);
				}
				
				if(StringUtil.isNotEmptyString(condition.toString())){
					condition.append(" and ");
				}
				condition.append(keyName).append(" = ");
				
				// Number values are written bare; anything else is stringified, has single quotes
				// doubled, and is wrapped in quotes.
				if(!(keyValue instanceof Number)){
					condition.append("'");
				}
				if(keyValue instanceof Number){
					condition.append(keyMap.get(keyName));
				}else{
					//转义单引号，防止HQL注入
					condition.append(String.valueOf(keyMap.get(keyName)).replace("'", "''"));
				}
				if(!(keyValue instanceof Number)){
					condition.append("'");
				}
				
			}
			
			if(StringUtil.isNotEmptyString(condition.toString())){
				query.append(condition.toString());
			}
			query.append(")");
			
			// The check runs after a whole group is closed, so a chunk is flushed once it passes
			// 7800 characters and may overshoot by up to one group; each chunk becomes its own
			// query.
			if(query.length() > 7800){
				queryList.add(query.toString());
				query = new StringBuffer();
			}
		}
		if(query.length() > 0){
			queryList.add(query.toString());
		}
		
		for(String queryStr : queryList){
			String hql = "from " + entityName + " where " + queryStr;
			// Unlike findByPropertyKeys, these results are neither tagged with the entity name nor
			// evicted.
			dataList.addAll(getHibernateTemplate().findByHQL(hql, IPersistObject.class));
		}
		
		return dataList;
	}

	/**
	 * 判断是否为合法的属性路径（以点分隔的标识符）
	 * @param name
	 * @return
	 */
	private static boolean isPropertyPath(String name) {
		if (name == null || name.isEmpty()) {
			return false;
		}
		// The split limit of -1 keeps trailing empty segments, so "a.b" and "a.b_1" pass while
		// "a..b", "a.", ".a", "a.1b" and "a b" are rejected.
		for (String part : name.split("\\.", -1)) {
			if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
				return false;
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}

	public List<M> findById(String entityName,
			Iterable<Serializable> ids) {
		String primaryKeyProperty = this.getMetadataService().getPrimaryKeyProperty(entityName);
		return findByPropertyKeys(entityName, primaryKeyProperty, ids);
	}
	
	public List<M> findAllById(String entityName, Iterable<? extends Serializable> ids) {
		String primaryKeyProperty = this.getMetadataService().getPrimaryKeyProperty(entityName);
		
		// Copies the ids into a list before passing them on; the loop dereferences ids, so it must
		// not be null.
		List<Serializable> idList = new ArrayList<>();
		for(Serializable id : ids){
			idList.add(id);
		}
		
		return findByPropertyKeys(entityName, primaryKeyProperty, idList);
	}
	
	public List<M> findByPrimaryKeys(String entityName,
			Iterable<? extends Serializable> ids) {
		String primaryKeyProperty = this.getMetadataService().getPrimaryKeyProperty(entityName);
		return findByPropertyKeys(entityName, primaryKeyProperty, ids);
	}


	public List<M> findByPropertyKeys(String entityName,
			String propertyName, Iterable<? extends Serializable> ids) {
		//获取实体所对应的类定义
		Class<?> poClass = TopicExtAccess.poClassCache.get(entityName);

		List<Serializable> keys = null;
		//动态实体的判断
		if(DynamicModelUtil.isGenDynamicSuperEntity(poClass.getName())){
			
			keys = toIntList(ids);
		
		}else{
			//取有效的key值
			keys = toStrList(ids);
		}
		
		//如果关键字值为空，则不处理
		if(keys == null || keys.size() == 0 || keys.get(0) == null){
			// A raw immutable empty list is returned when no usable key remains, including for
			// null ids.
			return Collections.EMPTY_LIST;
		}
		
		List<M> dataList = new ArrayList<M>();
		
		//针对复合主键的处理，这种场合意味着需要逐个进行查询
		if(this.getMetadataService() != null &&
				this.getMetadataService().getPrimaryKeyColumn(entityName).length > 1 &&
				this.getMetadataService().getPrimaryKeyProperty(entityName).equals(keys.get(0).getClass().getName())){
			for(Serializable primaryKey : keys){
				//针对复合主键的场合，进行查询的时候，必须将主键类型进行明示，否则可能会出现类型冲突，导致无法取到主键对象
				dataList.add((M) getHibernateTemplate().find(entityName, primaryKey));
			}
			
			// Each returned list is tagged with entityName and then evicted, so the caller gets
			// entities detached from the template's session in every non-empty path.
			GenDynamicMetaModelUtil.setEntityName(entityName, dataList);

			this.evicts(dataList);
			
			return dataList;
		}
		
		//IN条件单次允许的最大处理数量，key值长度超过10时单次数量小一些
		int batchInSize = keys.get(0).toString().length() > 10 ? 200 : 500;
		//初始化HQL
		String hql = "from " + entityName + " where " + propertyName + " in (:keyList)";
		
		if(keys.size() <= batchInSize){
			//单次处理的情况
			List<M> resultList = getHibernateTemplate().findByHQL(hql, "keyList", keys, IPersistObject.class);

			GenDynamicMetaModelUtil.setEntityName(entityName, resultList);

			this.evicts(resultList);
			
			return resultList;
		}
			
		//超过IN关键字的单次最大处理数量，进行切分处理

		int fullBatches = keys.size() / batchInSize;
		for(int i = 0; i < fullBatches; i++){
			int fromIndex = i * batchInSize;
			int toIndex = fromIndex + batchInSize;
			
			List<? extends Serializable> subList = keys.subList(fromIndex, toIndex);

			// Full batches use findByHQLWithoutRowNumLimit, while the single-batch case and the
			// remainder below use findByHQL.
			dataList.addAll(getHibernateTemplate().findByHQLWithoutRowNumLimit(hql, "keyList", subList, IPersistObject.class));
		}
		
		if(keys.size() % batchInSize != 0){
			List<? extends Serializable> lastList = keys.subList(fullBatches * batchInSize, keys.size());
	
			dataList.addAll(getHibernateTemplate().findByHQL(hql, "keyList", lastList, IPersistObject.class));
		}
		
		GenDynamicMetaModelUtil.setEntityName(entityName, dataList);
		
		this.evicts(dataList);
		
		return dataList;
	}
	
	public M find(String entityName, Map<String, Object> keys) {
		return (M) getHibernateTemplate().find(entityName, keys);
	}

	@Override
	public M merge(M entity) {
		return (M) this.getHibernateTemplate().merge(entity);
	}

	public void evict(M entity) {
		this.getHibernateTemplate().evict(entity);
	}
	
	public void evicts(List<M> entitys){
		// A null list is ignored; each element is evicted one by one.
		if (entitys != null) {
			for (M m : entitys) {
				evict(m);
			}
		}
	}
		
	public Object doInHibernate(String entityName, IHibernateCallBack callback) {
		return this.getHibernateTemplate().doInHibernate(entityName, callback);
	}

	public void addFilter(HibernateFilterEntity... filters) {
		this.getHibernateTemplate().addFilter(filters);
	}

	public void removeFilter(String... filterNames) {
		 this.getHibernateTemplate().removeFilter(filterNames);
	}

	public Page<M> findAll(String entityName, Pageable pageable) {
		List<? extends Serializable> data = this.findList(entityName, pageable);
		// The count covers the whole entity, so 53 rows with page size 20 yield a PageImpl of at
		// most 20 items reporting a total of 53.
		List<Long> total = this.getHibernateTemplate().findByHQL("select count(*) from " + entityName, Long.class);
		
		if(data != null && data.size() > 0){
			List<M> dataList = new ArrayList<M>();
			Iterator<? extends Serializable> it = data.iterator();
			while(it.hasNext()){
				dataList.add((M) it.next());
			}
	
			return new PageImpl<>(dataList, pageable, total.get(0));
		}
		
		
		// An empty page still carries the real total from the count query.
		return new PageImpl<>(Collections.EMPTY_LIST, pageable, total.get(0));
	}

	public List<M> findByExample(M example, Pageable pageable) {
		return this.getHibernateTemplate().findByExample(example,
				pageable.getPageNumber(), pageable.getPageSize());
	}

	public Page<M> findAllWithPremission(String unit, String entityName,
			Pageable pageable) {
		String hql = "from " + entityName + " where createUnit in (:units)";
		String[] classIdTypeId = new String[2];
		//获取最前面包名的位置
		int index = entityName.indexOf("_");
		if(index > 0){
			classIdTypeId[0] = entityName.substring(0, index);
			classIdTypeId[1] = entityName.substring(index + 1);
		}else{
			classIdTypeId[0] = entityName;
		}
		
		List<String> units = PremissionUtil.INSTANCE.findPremissionUnits(unit, classIdTypeId[0], classIdTypeId[1]);
		// When no permission units come back, the query falls back to the caller's own unit alone.
		if(units == null || units.isEmpty()){
			units = new ArrayList<String>();
			units.add(unit);
		}
		
		List<? extends Serializable> data = this.getHibernateTemplate()
				.findByHQL(hql, 
						"units", units, 
						pageable.getPageNumber(), 
						pageable.getPageSize(), Serializable.class);
		// The count reuses the same createUnit filter and units parameter, so the total matches
		// the filtered rows, not the whole entity.
		List<Long> total = this.getHibernateTemplate().findByHQL("select count(*) " + hql, "units", units, Long.class);
		
		if(data != null && data.size() > 0){
			List<M> dataList = new ArrayList<M>();
			Iterator<? extends Serializable> it = data.iterator();
			while(it.hasNext()){
				dataList.add((M) it.next());
			}

			return new PageImpl<>(dataList, pageable, total.get(0));
		}
		
		return new PageImpl<>(Collections.EMPTY_LIST, pageable, total.get(0));
	}

	public List<StrIdNameModel> findStrIdNameList(M model, List<String> gids) {
		
		String hql = "SELECT NEW com.syrotro.necp.core.service.model.StrIdNameModel(gid, {0}, {1}) FROM {2} WHERE gid IN (:gids)";
		
		// The defaults are the HQL empty-string literal, so a missing column still yields a valid
		// constructor argument.
		String nameCol = "''";
		String nameExtCol = "''";
		
		Class<?> clz = model.getClass();
		
		//获取自定义的实体叶子节点描述字段
		String[] classIdTypeId = GenDynamicMetaModelUtil.getClassIdTypeId(model.getEntityName());
		String nameField = GenDynamicMetaModelUtil.getCustomIdNameField(classIdTypeId[0], classIdTypeId[1]);
		//需要获取自定义字段描述字符串字段，若无，则去name字段，该属性为查询所需的公共字段
		if(StringUtil.isNotEmpty(nameField)){
			nameCol = nameField;
		}else if(GenDynamicMetaModelUtil.hasProperty(clz, "name")){
			nameCol = "name";
		}
		//nameExt为查询所需的公共字段
		if(GenDynamicMetaModelUtil.hasProperty(clz, "nameExt")){
			nameExtCol = "nameExt";
		}
		
		// Only the pattern is parsed by MessageFormat; the substituted column and entity names are
		// inserted literally.
		hql = MessageFormat.format(hql, nameCol, nameExtCol, model.getEntityName());
		return this.getHibernateTemplate().findByHQL(hql, "gids", gids, StrIdNameModel.class);
	}

	public List<StrIdNameModel> findFullDcStrIdNameList(String classId, String typeId, List<String> gids) {
		
		List<Integer> intGids = new ArrayList<Integer>(gids.size());
		for(String gid : gids){
			// Each gid must parse as an int, or the whole call throws NumberFormatException before
			// querying.
			intGids.add(Integer.parseInt(gid));
		}
		
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		
		String hql = "FROM {0} WHERE gid IN (:gids)";
		
		hql = MessageFormat.format(hql, entityName);
		List<GenDynamicSuperEntity> entityList = this.getHibernateTemplate().findByHQL(hql, "gids", intGids, GenDynamicSuperEntity.class);
		
		//获取自定义实体的STR显示字段名称
		String nameField = GenDynamicMetaModelUtil.getCustomIdNameField(classId, typeId);
		if(StringUtil.isEmpty(nameField)){
			// The attribute is read by column name, so the fallback is the upper-case "NAME".
			nameField = "NAME";
		}
		
		List<StrIdNameModel> strIdNameModelList = new ArrayList<StrIdNameModel>(entityList.size());
		
		for(GenDynamicSuperEntity entity : entityList){
			
			StrIdNameModel strIdNameModel = new StrIdNameModel();
			String gid = String.valueOf(entity.getGid());
			//根据列的名称取得直接字段属性值
			Object nameVal = DynamicModelUtil.getAttribute(entity, nameField);
			// A null attribute leaves the model's name unset rather than storing "null".
			if(nameVal != null){
				strIdNameModel.setName(String.valueOf(nameVal));
			}
			
			strIdNameModel.setGid(gid);
			
			strIdNameModelList.add(strIdNameModel);
		}
		
		
		return strIdNameModelList;
	}

}
