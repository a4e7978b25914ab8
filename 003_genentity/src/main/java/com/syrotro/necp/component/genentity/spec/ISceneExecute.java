/*
 * Single-method contract that runs against a gid string and returns a result typed R.
 */
package com.syrotro.necp.component.genentity.spec;

public interface ISceneExecute<R> {

	public R execute(String gid);

}
