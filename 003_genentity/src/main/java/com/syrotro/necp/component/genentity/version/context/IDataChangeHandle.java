/*
 * Callbacks that DataChangeLisenter invokes before and after an entity is persisted, updated or
 * removed, each receiving the entity.
 */
package com.syrotro.necp.component.genentity.version.context;

/**
 * 定义实体执行数据操作前和执行数据操作后调用方法
 */
public interface IDataChangeHandle {
	
	public void prePersist(Object data);
	public void preUpdate(Object data);
	public void preRemove(Object data);
	public void postPersist(Object data);
	public void postUpdate(Object data);
	public void postRemove(Object data);

}
