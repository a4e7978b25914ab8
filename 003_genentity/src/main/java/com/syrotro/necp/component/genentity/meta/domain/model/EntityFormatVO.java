/*
 * Carries the settings of one layout for an entity type: caption, type gid, draw type, template, a
 * stored file reference and its state, the source text, version, view and terminal types, format
 * type and layer level. It is a plain bean: every getter returns its field and every setter
 * overwrites it, with no checks or conversion.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import com.syrotro.necp.component.genentity.domain.model.GenOrbitEntity;
import com.syrotro.necp.component.genentity.meta.domain.type.DrawType;
import com.syrotro.necp.component.genentity.meta.domain.type.FormatFileState;
import com.syrotro.necp.component.genentity.meta.domain.type.FormatType;
import com.syrotro.necp.component.genentity.meta.domain.type.TerminalType;

/**
 * 实体对象排版对象
 */
public class EntityFormatVO extends GenOrbitEntity<String>{
	private static final long serialVersionUID = 8851548804888706109L;
	
	/**
	 * 名称
	 */
	private String caption;
	
	/**
	 * 实体类型
	 */
	private String typeGid;
	
	/**
	 * 描述
	 */
	private String description;
	
	/**
	 * 排版类型
	 */
	private DrawType drawType;
	
	/**
	 * 模板id
	 */
	private String templateId;
	
	/**
	 * 小鹰文件ID
	 */
	private String xdeerFileId;
	
	/**
	 * 排版文件状态
	 */
	private FormatFileState fileState;
	
	/**
	 * 原文件 串值
	 */
	private String source;
	
	/**
	 * <pre><p>是否默认布局</p></pre>
	 */
	private Boolean isDefault;
	/**
	 * 排版文件版本号
	 */
	private int version;
	/**
	 * 排版类型
	 */
	private String viewType;
	/**
	 * 终端类型
	 */
	private TerminalType terminalType;
	
	/**
	 * Starts as FormatType.UI3_0, so a newly built object already has a format type even if
	 * setFormatType is never called.
	 */
	private FormatType formatType = FormatType.UI3_0;
	
	/**
	 * 排版级别
	 */
	private int level;

	/**
	 * isDefault is a boxed Boolean, so it stays null until set, which differs from an explicit
	 * false. Its getter uses the get prefix rather than is.
	 */
	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getTypeGid() {
		return typeGid;
	}

	public void setTypeGid(String typeGid) {
		this.typeGid = typeGid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public DrawType getDrawType() {
		return drawType;
	}

	public void setDrawType(DrawType drawType) {
		this.drawType = drawType;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getXdeerFileId() {
		return xdeerFileId;
	}

	public void setXdeerFileId(String xdeerFileId) {
		this.xdeerFileId = xdeerFileId;
	}

	public FormatFileState getFileState() {
		return fileState;
	}

	public void setFileState(FormatFileState fileState) {
		this.fileState = fileState;
	}

	/**
	 * The source is held as one string and is not parsed here.
	 */
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * version is a primitive int, so an unset version reads as 0.
	 */
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public TerminalType getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(TerminalType terminalType) {
		this.terminalType = terminalType;
	}

	public FormatType getFormatType() {
		return formatType;
	}

	public void setFormatType(FormatType formatType) {
		this.formatType = formatType;
	}

	/**
	 * level is a primitive int that starts at 0, the value of LayerCons.LEVEL_ALL.
	 * EntityItemDataSourceVO and EntityItemVO start their level at -1 instead.
	 */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

}
