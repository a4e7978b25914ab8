/*
 * Stores multi-select relation rows, each linking a parent gid to a sub gid under an item name,
 * and syncs them against incoming lists. saveDatasByParentGid makes one parent's stored rows match
 * the list by inserting the missing rows and deleting the leftovers, while saveDatas spans several
 * parents and only inserts. The other methods pass through to the DAO's parent-gid finders and
 * deleters, and most return early on empty input.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.UuidUtil;
import com.syrotro.necp.component.genentity.domain.model.GenEntityRela;
import com.syrotro.necp.component.genentity.domain.model.IGenEntityRela;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class GenEntityRelaContext<M extends IGenEntityRela<ID>, ID extends Serializable, DAO extends IGenEntityRelaDao<M, ID>> extends GenEntityContext<M, ID, DAO> implements IGenEntityRelaContext<M, ID> {
	private static IEcpLog LOG=EcpLogFactory.getLog(GenEntityRelaContext.class);

	/**
	 * Returns a fresh UUID string as the gid; the unchecked cast expects ID to be String.
	 */
	protected ID newGid() {
		return (ID) UuidUtil.newUUID();
	}

	/**
	 * Example: stored s1_color and s2_color with incoming s1 color and s3 color gives a new row
	 * for s3, keeps s1 and deletes s2.
	 */
	@Override
	public void saveDatasByParentGid(String parentGid, List<GenEntityRela<String>> datas) {
		if (LOG.isInfoEnabled()) {
			LOG.info(MessageFormat.format("保存多选数据：{0}", parentGid));
		}

		List<M> dbList = getDao().findByParentGid(parentGid);

		Map<String, M> map = new HashMap<String, M>();
		if (CollectionUtils.isNotEmpty(dbList)) {
			for (M m : dbList) {
				// Within one parent, a relation is identified by sub gid plus name.
				String key = m.getSubGid() + "_" + m.getName();
				map.put(key, m);
			}
		}

		List<M> list = new ArrayList<M>();

		String key;
		if (CollectionUtils.isNotEmpty(datas)) {
			for (GenEntityRela<String> data : datas) {
				key = data.getSubGid() + "_" + data.getName();
				M m = map.get(key);
				if (m == null) {
					m = newModel();
					m.setGid(newGid());
					m.setParentGid(parentGid);
					m.setSubGid(data.getSubGid());
					m.setName(data.getName());
					list.add(m);
				}
				// Removing matched keys leaves only the stored rows absent from the input, which
				// are then deleted.
				map.remove(key);
			}
		}

		Collection<M> values = map.values();
		// Leftovers are deleted before the new rows are saved.
		deleteList(new ArrayList<M>(values));
		saveList(list);
	}

	@Override
	public void deleteByParentGidIn(List<String> parentGids) {
		if (CollectionUtils.isEmpty(parentGids)) {
			return;
		}
		getDao().deleteByParentGidIn(parentGids);
	}

	/**
	 * Unlike saveDatasByParentGid, stored rows missing from the input are kept; only new
	 * combinations are inserted.
	 */
	@Override
	public void saveDatas(List<GenEntityRela<String>> datas) {
		if (CollectionUtils.isEmpty(datas)) {
			return;
		}

		List<String> parentIds = new ArrayList<String>();
		for (GenEntityRela<String> entityRela : datas) {
			parentIds.add(entityRela.getParentGid());
		}

		List<M> dbList = getDao().findByParentGidIn(parentIds);

		Map<String, M> map = new HashMap<String, M>();
		if (CollectionUtils.isNotEmpty(dbList)) {
			for (M m : dbList) {
				// The key includes the parent gid because rows of several parents share one map.
				String key = m.getParentGid() + "_" + m.getSubGid() + "_" + m.getName();
				map.put(key, m);
			}
		}

		List<M> list = new ArrayList<M>();

		for (GenEntityRela<String> data : datas) {
			String key = data.getParentGid() + "_" + data.getSubGid() + "_" + data.getName();
			M m = map.get(key);
			if (m == null) {
				m = newModel();
				m.setGid(newGid());
				m.setParentGid(data.getParentGid());
				m.setSubGid(data.getSubGid());
				m.setName(data.getName());
				list.add(m);
			}
			map.remove(key);
		}

		saveList(list);
	}

	@Override
	public List<M> findByParentGid(String parentGid) {
		return getDao().findByParentGid(parentGid);
	}

	@Override
	public List<M> findByParentGidIn(List<String> parentGids) {
		if (CollectionUtils.isEmpty(parentGids)) {
			// Empty input returns an empty list without a DAO query.
			return Collections.emptyList();
		}
		return getDao().findByParentGidIn(parentGids);
	}

	@Override
	public void deleteByParentGid(String parentGid) {
		// A blank parent gid deletes nothing.
		if (StringUtils.isBlank(parentGid)) {
			return;
		}
		getDao().deleteByParentGid(parentGid);
	}

	@Override
	public void deleteByParentGidInAndName(List<String> parentGids, String name) {
		// Both a parent list and a name are needed; otherwise nothing is deleted.
		if (CollectionUtils.isEmpty(parentGids) || StringUtils.isEmpty(name)) {
			return;
		}
		getDao().deleteByParentGidInAndName(parentGids, name);
	}
}
