/*
 * Fetches the layer definitions of one layer scheme from a remote GET service and returns them as
 * LayerVO objects.
 */
package com.syrotro.necp.component.genentity.layer.util;

import com.syrotro.necp.component.genentity.layer.domain.model.LayerVO;
import com.syrotro.necp.component.genentity.tool.RemoteService;
import com.syrotro.necp.umc.common.utils.UmcUrlUtil;

import java.util.Collections;
import java.util.List;

public class LayerServiceUtil {

    public static List<LayerVO> findVOs(String layerSchemeGid) {
        // The scheme gid is sent as the only query parameter, layerSchemeGid, and the query string
        // is built by UmcUrlUtil.generateParams.
        String url = "/necp/mapp/dem/genentity/design/service/layer/findVOs?"
                + UmcUrlUtil.generateParams(Collections.singletonMap("layerSchemeGid", layerSchemeGid));
        return RemoteService.doGetList(url, LayerVO.class);
    }
}
