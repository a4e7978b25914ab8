/*
 * Sentinel level numbers for layered ordering: 0 selects every level, -1 ignores levels.
 */
package com.syrotro.necp.component.genentity.layer.domain.cons;

public final class LayerCons {

    /** 全分层等级 */
    public static final int LEVEL_ALL = 0;
    /** 不按级别处理 */
    public static final int NO_LEVEL = - 1;

}
