/*
 * Data holder for a pattern in the library: its name, type, description, structure image id,
 * published and builtin flags, the list of code snippets, audit fields, and counters for comments,
 * references and likes. It has no behavior beyond accessors, and nothing here computes the
 * counters or the like flag; they are only carried as set by callers. Snippets link back through
 * CodeSnippetVO.patternGid, so callers must keep that id consistent with the list they put here.
 * Primitive flags default to false, while the BigDecimal counters and object fields start as null,
 * so readers must treat a null counter as unset.
 */
package com.syrotro.necp.component.genentity.patternlibrary.model;

import com.syrotro.necp.component.genentity.domain.model.GenObjectEntity;
import com.syrotro.necp.component.genentity.patternlibrary.domain.type.PatternType;
import com.syrotro.necp.core.service.model.IOrbitModel;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class PatternVO extends GenObjectEntity implements IOrbitModel {

    /**
     * Fixed serialization version for this class's serialized form.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 代码片段。
     */
    private List<CodeSnippetVO> codeSnippet;

    /**
     * 模式名称.
     */
    private String patternName;
    /**
     * 已发布.
     */
    private boolean published;
    /**
     * 内置.
     */
    private boolean builtin;
    /**
     * 模式类型(设计模式...).
     */
    private PatternType patternType;
    /**
     * 描述.
     */
    private String patternDesc;
    /**
     * 模式结构图Id.
     */
    private String imageId;
    /**
     * 创建人.
     */
    private String creator;

    /**
     * 创建人姓名.
     */
    private String creatorName;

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

    /**
     * 评论次数.
     */
    private BigDecimal commentTimes;

    /**
     * 引用次数.
     */
    private BigDecimal referTimes;

    /**
     * 点赞次数.
     */
    private BigDecimal thumbupTimes;

    /**
     * 点赞标志.
     */
    private boolean isLiked;


    /**
     * 代码片段。
     */
    public List<CodeSnippetVO> getCodeSnippet() {
        // Returns the stored list itself, so a caller that adds or removes snippets changes this
        // object.
        return codeSnippet;
    }

    /**
     * 代码片段。
     */
    public void setCodeSnippet(List<CodeSnippetVO> newCodeSnippet) {
        // Keeps the given list reference; a null list is stored as is, which differs from an empty
        // one.
        codeSnippet = newCodeSnippet;
    }

    /**
     * 模式名称.
     */
    public String getPatternName() {
        return patternName;
    }

    /**
     * 模式名称.
     */
    public void setPatternName(String newPatternName) {
        patternName = newPatternName;
    }

    /**
     * 已发布.
     */
    public boolean getPublished() {
        // Named get rather than is, so it reads a primitive that is false until set.
        return published;
    }

    /**
     * 已发布.
     */
    public void setPublished(boolean newPublished) {
        published = newPublished;
    }

    /**
     * 内置.
     */
    public boolean getBuiltin() {
        // Primitive, so an unset pattern reads as not builtin rather than unknown.
        return builtin;
    }

    /**
     * 内置.
     */
    public void setBuiltin(boolean newBuiltin) {
        builtin = newBuiltin;
    }

    /**
     * 模式类型(设计模式...).
     */
    public PatternType getPatternType() {
        return patternType;
    }

    /**
     * 模式类型(设计模式...).
     */
    public void setPatternType(PatternType newPatternType) {
        patternType = newPatternType;
    }

    /**
     * 描述.
     */
    public String getPatternDesc() {
        return patternDesc;
    }

    /**
     * 描述.
     */
    public void setPatternDesc(String newPatternDesc) {
        patternDesc = newPatternDesc;
    }

    /**
     * 模式结构图Id.
     */
    public String getImageId() {
        return imageId;
    }

    /**
     * 模式结构图Id.
     */
    public void setImageId(String newImageId) {
        imageId = newImageId;
    }

    /**
     * 创建人.
     */
    public String getCreator() {
        return creator;
    }

    /**
     * 创建人姓名.
     */
    public String getCreatorName() {
        // Held separately from creator and never derived from it here; it stays null unless a
        // caller fills it.
        return creatorName;
    }

    /**
     * 创建人姓名.
     */
    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    /**
     * 创建人.
     */
    public void setCreator(String newCreator) {
        creator = newCreator;
    }

    /**
     * 创建时间.
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * 创建时间.
     */
    public void setCreateTime(Date newCreateTime) {
        createTime = newCreateTime;
    }

    /**
     * 修改人.
     */
    public String getModifier() {
        return modifier;
    }

    /**
     * 修改人.
     */
    public void setModifier(String newModifier) {
        modifier = newModifier;
    }

    /**
     * 修改时间.
     */
    public Date getLastTime() {
        return lastTime;
    }

    /**
     * 修改时间.
     */
    public void setLastTime(Date newLastTime) {
        lastTime = newLastTime;
    }

	/**
	 * BigDecimal counter that stays null until set, so callers adding to it must handle null
	 * first.
	 */
	public BigDecimal getCommentTimes() {
		return commentTimes;
	}

	public void setCommentTimes(BigDecimal commentTimes) {
		this.commentTimes = commentTimes;
	}

	public BigDecimal getReferTimes() {
		return referTimes;
	}

	public void setReferTimes(BigDecimal referTimes) {
		this.referTimes = referTimes;
	}

	public BigDecimal getThumbupTimes() {
		return thumbupTimes;
	}

	public void setThumbupTimes(BigDecimal thumbupTimes) {
		this.thumbupTimes = thumbupTimes;
	}

	/**
	 * With the isLiked/setLiked pair, bean introspection exposes this as a property named liked,
	 * not isLiked.
	 */
	public boolean isLiked() {
		return isLiked;
	}

	public void setLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}
}
