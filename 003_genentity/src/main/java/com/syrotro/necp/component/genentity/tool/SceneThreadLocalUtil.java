/*
 * Keeps a per-thread stack of scene ids: set pushes, remove pops and get peeks, so popping a
 * nested scene restores the outer one. Example: set("A"), set("B"), then get() gives "B", remove()
 * gives "B", and get() gives "A". clear drops the stack, and the next access starts an empty one.
 */
package com.syrotro.necp.component.genentity.tool;

import java.util.Stack;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 在线业务场景
 */
public final class SceneThreadLocalUtil {

    private final static ThreadLocal<Stack<String>> threadLocal = new ThreadLocal<Stack<String>>() {
        @Override
        protected Stack<String> initialValue() {
            return new Stack<String>();
        }
    };

    /**
     * 获取线程局部变量ThreadLocal
     */
    public static Stack<String> getThreadLocal(){
        return threadLocal.get();
    }


    /**
     * get方法，取栈顶，不出栈
     */
    public static String get(){
    	// An empty stack yields "", not null.
    	Stack<String> stack = threadLocal.get();
    	if(CollectionUtils.isEmpty(stack)){
    		return  StringUtils.EMPTY;
    	}
        return stack.peek();
    }

    /**
     * get方法，取栈顶，不出栈；栈顶为空时返回默认值
     */
    public static Object get(String defaultValue){
        // Also returns defaultValue when the top entry is null.
        Stack<String> stack = threadLocal.get();
        return stack.isEmpty() || stack.peek() == null ? defaultValue : stack.peek();
    }

    /**
     * set方法，压栈
     * @param value
     */
    public static void set(String value){
    	Stack<String> stack = threadLocal.get();
        stack.push(value);
    }

    /**
     * remove方法，出栈
     */
    public static String remove(){
    	Stack<String> stack = threadLocal.get();
    	if(CollectionUtils.isEmpty(stack)){
    		return  StringUtils.EMPTY;
    	}
        return stack.pop();
    }
    
    public static void clear(){
    	threadLocal.remove();
    }
}
