/*
 * Holds the classId and typeId strings that identify entity categories. Each category has a
 * separate project-level constant and a platform constant, for example "ywdjlb" and "gris.ywdj"
 * for business objects. The platform values match those in DemEntityTypeConDef.
 */
package com.syrotro.necp.component.genentity.domain.cons;

/**
 * 分类Id常量<br>
 */
public final class ClassIdConsts {

	/**查找Scheme使用的所属类型(必须满足工程是jt.)*/
	public static final String QUERY_SCHEME = "dem.query.scheme";

    /** 关联定义分类Id。 */
    public static final String GLDX_CLASSID = "gldxlb";

    /** 关联定义(平台)分类Id。 */
    public static final String ECP_GLDX_CLASSID = "gldx";

    /** 业务对象分类Id。 */
    public static final String YWDJ_CLASSID = "ywdjlb";
    
	/** 业务对象(平台)分类Id。 */
	public static final String ECP_YWDJ_CLASSID = "gris.ywdj";

    /** 业务对象:生成的业务对象ClassId(系统语义)。 */
    public static final String YWDJ_GEN_TYPEID = "ywdjentitytype";

    /** 关联定义:生成的关联定义ClassId(系统语义)。 */
    public static final String GLDX_GEN_TYPEID = "gldxentitytype";

	/**
	 * Class id for query entities, written in a dotted three-part form.
	 */
	public static final  String QUERY_ENTITY_CLASS_ID = "jt.queryentity.ist";
}
