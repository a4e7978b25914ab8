/*
 * Relays JPA entity lifecycle callbacks to the IDataChangeHandle beans Spring finds, calling each
 * in list order with the entity being persisted, updated or removed. The handler list is a static
 * field: Spring builds one instance through the autowired constructor, which stores the list, and
 * the persistence provider may create its own instances through the public no-arg constructor,
 * which read the same static list. Until that constructor has run, or when no handler is
 * registered, every callback does nothing.
 */
package com.syrotro.necp.component.genentity.version.context;

import java.util.List;

import javax.persistence.PostPersist;
import javax.persistence.PostRemove;
import javax.persistence.PostUpdate;
import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.PreUpdate;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional
public class DataChangeLisenter {

	/**
	 * Shared by all instances and replaced each time the autowired constructor runs.
	 */
	private static List<IDataChangeHandle> dataChangeHandles;
	
	public DataChangeLisenter() {
	}
	
	@Autowired(required = false)
	public DataChangeLisenter(List<IDataChangeHandle> dataChangeHandles) {
		DataChangeLisenter.dataChangeHandles = dataChangeHandles;
	}
	
	@PrePersist
	public void prePersist(Object data) {
		// Null entries in the list are skipped; a handler that throws stops the remaining handlers
		// and the exception leaves this callback.
		if (CollectionUtils.isNotEmpty(dataChangeHandles)) {
			for (IDataChangeHandle dataChangeHandle : dataChangeHandles) {
				if (dataChangeHandle != null) {
					dataChangeHandle.prePersist(data);
				}
			}
		}
	}
	
	@PreUpdate
	public void preUpdate(Object data) {
		if (CollectionUtils.isNotEmpty(dataChangeHandles)) {
			for (IDataChangeHandle dataChangeHandle : dataChangeHandles) {
				if (dataChangeHandle != null) {
					dataChangeHandle.preUpdate(data);
				}
			}
		}
	}
	
	@PreRemove
	public void preRemove(Object data) {
		if (CollectionUtils.isNotEmpty(dataChangeHandles)) {
			for (IDataChangeHandle dataChangeHandle : dataChangeHandles) {
				if (dataChangeHandle != null) {
					dataChangeHandle.preRemove(data);
				}
			}
		}
	}
	
	@PostPersist
	public void postPersist(Object data) {
		if (CollectionUtils.isNotEmpty(dataChangeHandles)) {
			for (IDataChangeHandle dataChangeHandle : dataChangeHandles) {
				if (dataChangeHandle != null) {
					dataChangeHandle.postPersist(data);
				}
			}
		}
	}
	
	@PostUpdate
	public void postUpdate(Object data) {
		if (CollectionUtils.isNotEmpty(dataChangeHandles)) {
			for (IDataChangeHandle dataChangeHandle : dataChangeHandles) {
				if (dataChangeHandle != null) {
					dataChangeHandle.postUpdate(data);
				}
			}
		}
	}
	
	@PostRemove
	public void postRemove(Object data) {
		if (CollectionUtils.isNotEmpty(dataChangeHandles)) {
			for (IDataChangeHandle dataChangeHandle : dataChangeHandles) {
				if (dataChangeHandle != null) {
					dataChangeHandle.postRemove(data);
				}
			}
		}
	}
	
}
