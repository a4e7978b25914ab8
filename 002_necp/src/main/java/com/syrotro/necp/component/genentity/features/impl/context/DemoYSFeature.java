/*
 * Sample feature executor that reads attributes a and b from a data model and returns their sum as
 * a BigDecimal. It uses the feature object list only to check that at least one entry was
 * supplied.
 */
package com.syrotro.necp.component.genentity.features.impl.context;

import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.ecp.core.framework.tool.DataModelUtil;
import com.syrotro.ecp.service.tool.ConvertUtil;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;
import com.syrotro.necp.component.genentity.features.service.spec.IFeatureExecutor;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * 示例特性：返回数据模型中属性 a 与 b 之和
 *
 */
public class DemoYSFeature implements IFeatureExecutor<BigDecimal> {
    /**
     * Starting value for the sum, and the result returned when no feature objects are given.
     */
    private  BigDecimal  ZERO = new BigDecimal(0);
    @Override
    public BigDecimal execute (FeatureContext context, String classId, String typeId, List<FeatureObject> featureObjectList, IDataModel dataModel) {
        if( featureObjectList.size() < 1 ) return ZERO ;
        FeatureObject fo = featureObjectList.get(0);
        fo.getExpression();
        BigDecimal a =  ConvertUtil.toBigDecimal(DataModelUtil.getAttribute(dataModel, "a")) ;
        BigDecimal b =  ConvertUtil.toBigDecimal(DataModelUtil.getAttribute(dataModel, "b")) ;
        // Each attribute is converted by ConvertUtil before adding, so for a = 2 and b = 3 the
        // result is 0 + 2 + 3 = 5.
        return ZERO.add(a).add(b);
    }

    @Override
    public BigDecimal execute (FeatureContext context, MetaModelVO metaModelVO, List<FeatureObject> featureObjectList, IDataModel dataModel) {
        return null;
    }
}
