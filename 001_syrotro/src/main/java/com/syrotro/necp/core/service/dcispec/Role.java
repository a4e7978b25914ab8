package com.syrotro.necp.core.service.dcispec;

/**
 * 扮演者 Actor 的角色
 */
public class Role<Actor> implements IRole {
}
