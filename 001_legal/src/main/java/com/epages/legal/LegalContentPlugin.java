package com.epages.legal;

import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;

@Feature("RestApi")
public final class LegalContentPlugin extends AbstractPlugin {

  /**
   * Wires the DAO and service implementations and registers the resource with JAX-RS.
   */
  @Override
  protected void configure() {
    bind(ContentObjectAttributesDao.class).to(ContentObjectAttributesDaoJdbcTemplate.class);
    bind(LegalContentService.class).to(LegalContentServiceImpl.class);
    bindToJaxRs(LegalContentResource.class);
  }
}
