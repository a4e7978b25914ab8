/*
 * Three pattern kinds; CAPTIONS holds their display labels in ordinal order.
 */
package com.syrotro.necp.component.genentity.patternlibrary.domain.type;

public enum PatternType {

    DESIGN,    //设计模式
    PERFORMANCE,//性能模式
    BESTPRACTICE;//最佳实践

    public static final String[] CAPTIONS = { "设计模式", "性能模式", "最佳实践" };
}
