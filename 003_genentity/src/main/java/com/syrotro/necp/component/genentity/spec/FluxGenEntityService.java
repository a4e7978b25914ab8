/*
 * Exposes a findOrNewWithSub endpoint over Spring MVC on top of the general REST service for
 * string-keyed generated entities. All three request parameters are required, are passed to the
 * context's findOrNewWithSub, and that method's result becomes the response body.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenEntity;
import com.syrotro.necp.core.service.dcispec.GeneralRestService;
import com.syrotro.necp.core.service.dcispec.IContext;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

public class FluxGenEntityService<M extends IGenEntity<String>, C extends IContext<M, String>> extends GeneralRestService<M, String, C> implements
        IGenEntityService {
    /**
     * Narrows the inherited context with an unchecked cast, so the configured context must also
     * implement IGenEntityContext, or each call fails with a ClassCastException.
     */
    protected IGenEntityContext<M, String> getGenEntityContext() {
        return (IGenEntityContext<M, String>) getContext();
    }

    @RequestMapping("/findOrNewWithSub")
    @ResponseBody
    public M findOrNewWithSub(@RequestParam(value = "classId", required = true) String classId, @RequestParam(value = "typeId", required = true) String typeId,
            @RequestParam(value = "gid", required = true) String gid) {
        return getGenEntityContext().findOrNewWithSub(classId, typeId, gid);
    }
}
