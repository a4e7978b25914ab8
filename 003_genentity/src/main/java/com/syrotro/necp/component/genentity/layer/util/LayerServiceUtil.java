package com.syrotro.necp.component.genentity.layer.util;

import com.syrotro.necp.component.genentity.layer.domain.model.LayerVO;
import com.syrotro.necp.component.genentity.tool.RemoteService;

import java.util.List;

public class LayerServiceUtil {

    public static List<LayerVO> findVOs(String layerSchemeGid) {
        String url = "/necp/mapp/dem/genentity/design/service/layer/findVOs";
        return RemoteService.doGetList(url, LayerVO.class);
    }
}
