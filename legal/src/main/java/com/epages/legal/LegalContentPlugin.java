package com.epages.legal;

import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;

/**
 * Legal content plugin
 *
 */
@Feature("RestApi")
public final class LegalContentPlugin
    extends AbstractPlugin {


    @Override
    protected void configure() {
        // The resource is exposed through JAX-RS, and its service and the service's DAO resolve to
        // the implementations.
        bind(ContentObjectAttributesDao.class).to(ContentObjectAttributesDaoJdbcTemplate.class);
        bind(LegalContentService.class).to(LegalContentServiceImpl.class);
        bindToJaxRs(LegalContentResource.class);
    }

}
