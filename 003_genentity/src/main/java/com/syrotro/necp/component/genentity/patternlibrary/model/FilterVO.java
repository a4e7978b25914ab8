/*
 * Search criteria for patterns: pattern type, builtin flag, free search text and creator. It has
 * no logic of its own; every field starts as null, and how an unset field affects a search is
 * decided by the code that reads this object.
 */
package com.syrotro.necp.component.genentity.patternlibrary.model;

import com.syrotro.necp.component.genentity.domain.model.GenObjectEntity;
import com.syrotro.necp.component.genentity.patternlibrary.domain.type.PatternType;

public class FilterVO extends GenObjectEntity {

    private static final long serialVersionUID = 1L;
       
    /**
     * 模式类型(设计模式...).
     * @see PatternType
     */
    private PatternType patternType;
    /**
     * 内置.
     */
    private Boolean builtin;

    /**
     * 模式名/描述/父模式名..
     */
    private String searchText;

    /**
     * 创造人..
     */
    private String creator;

    /** 模式类型(设计模式...). */
    public PatternType getPatternType(){
        return patternType;
    }
    
    /** 模式类型(设计模式...). */
    public void setPatternType(PatternType newPatternType){
        patternType = newPatternType;
    }
    /** 内置. */
    public Boolean getBuiltin(){
        // Unlike PatternVO's primitive boolean, this is a Boolean, so it can hold null as a third
        // value besides true and false.
        return builtin;
    }
    
    /** 内置. */
    public void setBuiltin(Boolean newBuiltin){
        builtin = newBuiltin;
    }
	
    /**
     * One text meant to be matched against pattern name, description and parent pattern name, per
     * its field comment.
     */
    public String getSearchText() {
        return searchText;
    }
	
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
	
    public String getCreator() {
        return creator;
    }
	
    public void setCreator(String creator) {
        this.creator = creator;
    }

	
}
