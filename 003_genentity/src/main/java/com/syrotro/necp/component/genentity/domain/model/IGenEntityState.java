/*
 * Reads and writes an integer business state, which the implementations shown here map to
 * F_BIZSTATE.
 */
package com.syrotro.necp.component.genentity.domain.model;

/**
 * 表示一种状态，此状态为业务的状态
 */
public interface IGenEntityState {
    int getBizState();
    
    void setBizState(int newstate);
}
