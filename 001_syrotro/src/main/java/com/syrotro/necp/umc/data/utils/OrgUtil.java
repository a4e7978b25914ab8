/*
 * A final class with no members, so it adds no behavior.
 */
package com.syrotro.necp.umc.data.utils;

public final class OrgUtil {
	

}
