/*
 * Data holder for one code snippet attached to a pattern: its name, language type, content, and
 * creation and modification audit fields. A snippet points back to its pattern through patternGid,
 * while PatternVO carries its snippets as a list, so callers must keep both sides of that link in
 * agreement. Accessors only store and return references, with no validation, defaulting or
 * copying, so null values are kept as given. Whether codeContent or contentFilePath is meaningful
 * depends on languageType, per the field comments, but nothing in this class enforces that rule.
 */
package com.syrotro.necp.component.genentity.patternlibrary.model;

import com.syrotro.necp.component.genentity.domain.model.GenObjectEntity;
import com.syrotro.necp.core.service.model.IOrbitModel;

import java.util.Date;

/**
 * Persisted through the GenObjectEntity base and usable as an IOrbitModel; the fields below are
 * the snippet's own columns.
 */
public class CodeSnippetVO extends GenObjectEntity implements IOrbitModel {

    /**
     * Fixed serialization version; changing the field set incompatibly without changing it breaks
     * deserializing older instances.
     */
    private static final long serialVersionUID = 1L;
       
    /**
     * 代码片段名称.(languageType为非文本类型时，snippetName为代码片段相关文件名)
     */
    private String snippetName;
    /**
     * 语言类型(即文件的扩展名).
     */
    private String languageType;
    /**
     * 代码内容.
     */
    private String codeContent;
    /**
     * 模式Gid.
     */
    private String patternGid;
    /**
     * 代码内容文件路径。(当 languageType为非文本类型时，codeContent为contentFilePath内容,否则文本类型，contentFilePath为Null)
     */
    private String contentFilePath;
    /**
     * 创建人.
     */
    private String creator;
    /**
     * 创建时间.
     */
    private Date createTime;
    /**
     * 修改人.
     */
    private String modifier;
    /**
     * 修改时间.
     */
    private Date lastTime;

	 /** 代码片段名称.(languageType为非文本类型时，snippetName为代码片段相关文件名) */
    public String getSnippetName(){
        return snippetName;
    }
    
    /** 代码片段名称.(languageType为非文本类型时，snippetName为代码片段相关文件名) */
    public void setSnippetName(String newSnippetName){
        snippetName = newSnippetName;
    }
    /** 语言类型(即文件的扩展名). */
    public String getLanguageType(){
        return languageType;
    }
    
    /** 语言类型(即文件的扩展名). */
    public void setLanguageType(String newLanguageType){
        languageType = newLanguageType;
    }
    /** 代码内容. */
    public String getCodeContent(){
        return codeContent;
    }
    
    /** 代码内容. */
    public void setCodeContent(String newCodeContent){
        // Stores the content as given; it isn't synced with contentFilePath, so a caller switching
        // languageType must update both itself.
        codeContent = newCodeContent;
    }
    /** 模式Gid. */
    public String getPatternGid(){
        return patternGid;
    }
    
    /** 模式Gid. */
    public void setPatternGid(String newPatternGid){
        patternGid = newPatternGid;
    }
    /** 代码内容文件路径。(当 languageType为非文本类型时，codeContent为contentFilePath内容,否则文本类型，contentFilePath为Null) */
    public String getContentFilePath(){
        // Returns only the stored path; nothing here reads that file or fills codeContent from it.
        return contentFilePath;
    }
    
    /** 代码内容文件路径。(当 languageType为非文本类型时，codeContent为contentFilePath内容,否则文本类型，contentFilePath为Null) */
    public void setContentFilePath(String contentFilePath){
        this.contentFilePath = contentFilePath;
    }
    /** 创建人. */
    public String getCreator(){
        return creator;
    }
    
    /** 创建人. */
    public void setCreator(String newCreator){
        creator = newCreator;
    }
    /** 创建时间. */
    public Date getCreateTime(){
        return createTime;
    }
    
    /** 创建时间. */
    public void setCreateTime(Date newCreateTime){
        // Keeps the caller's mutable Date object itself, so later changes to that object show
        // through getCreateTime.
        createTime = newCreateTime;
    }
    /** 修改人. */
    public String getModifier(){
        return modifier;
    }
    
    /** 修改人. */
    public void setModifier(String newModifier){
        modifier = newModifier;
    }
    /** 修改时间. */
    public Date getLastTime(){
        return lastTime;
    }
    
    /** 修改时间. */
    public void setLastTime(Date newLastTime){
        // Same as setCreateTime: the Date reference is kept, not copied.
        lastTime = newLastTime;
    } 
}
