/*
 * Reads and sets the current scene id on the SceneThreadLocalUtil stack, with a blank id standing
 * for SceneConDef.COMMON_SCENE. setCurrentSceneId pushes, so each call needs a matching
 * SceneThreadLocalUtil.remove to restore the previous scene.
 */
package com.syrotro.necp.component.genentity.tool;

import com.syrotro.ecp.service.tool.IEcpToolLogic;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.domain.cons.SceneConDef;
import com.syrotro.necp.component.genentity.spec.ISceneExecute;

import org.apache.commons.lang3.StringUtils;

public class SceneUtil implements IEcpToolLogic{

	public static boolean isInScene() {
		String sceneId = SceneThreadLocalUtil.get();
		return StringUtil.isNotEmpty(sceneId);
	}

	/**
	 * Case-insensitive; a null id gives false.
	 */
	public static boolean isCommonScene(String sceneId) {
		return SceneConDef.COMMON_SCENE.equalsIgnoreCase(sceneId);
	}

	/**
	 * 获取当前场景ID，如果当前没有场景则置为公共场景。
	 */
	public static String getCurrentSceneId() {
		String sceneId = SceneThreadLocalUtil.get();
		if (StringUtil.isEmpty(sceneId)) {
			sceneId = SceneConDef.COMMON_SCENE;
		}
		return sceneId;
	}

	public static void setCurrentSceneId(String sceneId) {
		if (StringUtils.isBlank(sceneId)) {
			sceneId = SceneConDef.COMMON_SCENE;
		}
		SceneThreadLocalUtil.set(sceneId);
	}

	/**
	 * Runs the executor with the given id without pushing it onto the stack.
	 */
	public <R> R callScene(String sceneId, ISceneExecute<R> executor) {
		return executor.execute(sceneId);
	}

	public <R> R callScene(Class<?> cls, String methodName, ISceneExecute<R> executor) {
		String sceneId = null;
		return executor.execute(sceneId);
	}

}
