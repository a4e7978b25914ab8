/*
 * Keeps one entity name per thread: set stores it, get reads it without clearing and turns an
 * unset value into an empty string, and remove returns the value and clears it.
 */
package com.syrotro.necp.component.genentity.tool;

/**
 * 用于存储实体名称的ThreadLocal工具类。
 *
 */
public final class EntityNameThreadLocalUtil {

    private final static ThreadLocal<String> threadLocal = new ThreadLocal<>();

    /**
     * 获得线程变量的值，如果没有设置，返回空字符串。
     *
     * @return
     */
    public static String get() {

        String entityName = threadLocal.get();

        return entityName == null ? "" : entityName;
    }

    /**
     * 设置线程变量的值。
     *
     * @param value
     */
    public static void set(String value) {
        threadLocal.set(value);
    }

    /**
     * 获得线程变量的值，并从ThreadLocal清除。
     *
     * @return
     */
    public static String remove() {

        String entityName = threadLocal.get();

        // Until it is cleared, the value stays with the thread and is seen by later work on the
        // same thread.
        threadLocal.remove();

        // Unlike get, this returns null when nothing was set.
        return entityName;
    }

}
