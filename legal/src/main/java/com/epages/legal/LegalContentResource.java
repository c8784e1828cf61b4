/*
 * Serves a shop's legal pages over REST under shops/{shopId}/legal. Each GET turns shopId and the
 * optional locale into a ShopRequestContext and hands it to LegalContentService; the root GET also
 * adds links to the sections the summary holds, built from this class's own @Path values. Each PUT
 * skips the context and passes the body, shopId and a required locale to the service, then returns
 * the service's result. The class-level roles sf or legal_read cover the reads, and the
 * method-level legal_write replaces them on every PUT.
 */
package com.epages.legal;

import com.epages.shop.ShopIdAuthorization;
import com.epages.shop.ShopRequestContext;
import com.epages.shop.ShopRequestContextService;
import com.epages.ws.rs.Link;
import com.google.common.collect.Lists;

import java.net.URI;
import java.util.List;
import java.util.Locale;

import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("shops/{shopId}/legal")
@ShopIdAuthorization
@RolesAllowed({"sf", "legal_read"})
public final class LegalContentResource {

    private final ShopRequestContextService shopRequestContextService;
    private final LegalContentService legalInfoService;

    // The container injects this field per request. getSummary relies on it to derive absolute
    // link URIs.
    @Context
    private UriInfo uriInfo;


    // LegalContentService resolves to LegalContentServiceImpl through the plugin's binding. Both
    // collaborators are held for the resource's lifetime, while uriInfo changes with each request.
    @Inject
    public LegalContentResource(ShopRequestContextService shopRequestContextService,
        LegalContentService legalInfoService) {
        this.shopRequestContextService = shopRequestContextService;
        this.legalInfoService = legalInfoService;
    }

    // Root GET for the whole summary. Every section is read in a single service call, so if any
    // required query finds no rows, the request fails as a whole.
    @GET
    @Produces("application/vnd.epages.v1+json, application/json")
    public Response getSummary(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
        // The locale query parameter is optional and is null when omitted. It is passed to the
        // context builder as given.
        ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId)
            .requestedLocale(locale)
            .build();
        // The service throws EmptyResultDataAccessException when its queries find no rows, so in
        // that case no links are built and nothing below runs.
        LegalContentSummary summary = legalInfoService.getSummary(requestContext);
        // Links are derived from the sections the summary has, so they must be added after the
        // summary is read.
        summary.add(getLinks(summary, uriInfo));
        return Response.ok(summary).build();
    }

    // Builds one link per non-null section, in the fixed order contact, privacy, tac, withdrawal,
    // shipping. If every section is null, the list is empty.
    private static List<Link> getLinks(LegalContentSummary summary, UriInfo uriInfo) {
        // Mutable list, so sections can be appended conditionally while keeping their fixed order.
        List<Link> results = Lists.newArrayList();
        if (summary.getContactInformation() != null) {
            // The rel is the short name contact, while the href ends in contact-information. Both
            // strings are serialized into each link.
            results.add(getLink(uriInfo, "getContactInformation", "contact"));
        }
        if (summary.getPrivacyPolicy() != null) {
            results.add(getLink(uriInfo, "getPrivacyPolicy", "privacy"));
        }
        if (summary.getTermsAndConditions() != null) {
            results.add(getLink(uriInfo, "getTermsAndConditions", "tac"));
        }
        if (summary.getRightsOfWithdrawal() != null) {
            results.add(getLink(uriInfo, "getRightsOfWithdrawal", "withdrawal"));
        }
        if (summary.getShippingInformation() != null) {
            results.add(getLink(uriInfo, "getShippingInformation", "shipping"));
        }
        return results;
    }

    // Appends the named method's @Path to the current request's absolute path. For example, a call
    // to .../shops/abc/legal with "getPrivacyPolicy" yields .../shops/abc/legal/privacy-policy.
    // This is correct only when called from the class root path, and methodName must match exactly
    // one @Path-annotated method here. Otherwise UriBuilder throws IllegalArgumentException.
    private static Link getLink(UriInfo uriInfo, String methodName, String rel) {
        // getAbsolutePathBuilder starts from the request path without its query, so a locale given
        // to the summary request is not carried into the link hrefs.
        URI uri = uriInfo.getAbsolutePathBuilder()
            .path(LegalContentResource.class, methodName)
            .build();
        // Link takes the href first and the rel second.
        return new Link(uri.toString(), rel);
    }

    // Same context building as getSummary. The read test expects a request without a locale to
    // return the same page as de_DE for the demo shop.
    @GET
    @Path("privacy-policy")
    @Produces("application/vnd.epages.v1+json, application/json")
    public Response getPrivacyPolicy(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
        ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId)
            .requestedLocale(locale)
            .build();
        return Response.ok(legalInfoService.getPrivacyPolicy(requestContext)).build();
    }

    // Unlike the GET, this requires a locale (@NotNull). It passes the path shopId and locale
    // straight to the service without building a request context.
    @PUT
    @Path("privacy-policy")
    @Produces("application/vnd.epages.v1+json, application/json")
    @Consumes(MediaType.APPLICATION_JSON)
    @RolesAllowed({"legal_write"})
    public Response updatePrivacyPolicy(ContentPage privacyPolicy,
                                        @PathParam("shopId") String shopId,
                                        @NotNull @QueryParam("locale") Locale locale) {
        // A missing locale fails @NotNull before this line runs. The update test expects 400 in
        // that case, with the stored page left unchanged.
        ContentPage updatedPrivacyPolicy = legalInfoService.updatePrivacyPolicy(privacyPolicy,
            shopId, locale);
        return Response.ok(updatedPrivacyPolicy).build();
    }

    // Returns ContactInformation rather than ContentPage. The service fills it from both the
    // localized and the plain Imprint rows.
    @GET
    @Path("contact-information")
    @Produces("application/vnd.epages.v1+json, application/json")
    public Response getContactInformation(@PathParam("shopId") String shopId,
        @QueryParam("locale") Locale locale) {
        ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId)
            .requestedLocale(locale)
            .build();
        return Response.ok(legalInfoService.getContactInformation(requestContext)).build();
    }

    // The body parameter comes last here but first in the other PUTs. JAX-RS binds by annotation,
    // so the unannotated parameter is the entity whatever its position; the order matters only to
    // direct Java callers.
    @PUT
    @Path("contact-information")
    @Produces("application/vnd.epages.v1+json, application/json")
    @Consumes(MediaType.APPLICATION_JSON)
    @RolesAllowed({"legal_write"})
    public Response updateContactInformation(@PathParam("shopId") String shopId,
                                             @NotNull @QueryParam("locale") Locale locale,
                                             ContactInformation contactInformation) {
        // The update test sends only name, email and phone and then reads company unchanged, so
        // fields left out of the body are expected to keep their stored values.
        ContactInformation updatedContactInformation = legalInfoService.updateContactInformation(contactInformation,
            shopId, locale);
        return Response.ok(updatedContactInformation).build();
    }

    // Terms read. A locale in which this page has no rows, such as fr for the demo shop, is
    // expected to give 404.
    @GET
    @Path("terms-and-conditions")
    @Produces("application/vnd.epages.v1+json, application/json")
    public Response getTermsAndConditions(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
        ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId)
            .requestedLocale(locale)
            .build();
        return Response.ok(legalInfoService.getTermsAndConditions(requestContext)).build();
    }

    // Writes terms and conditions for one locale only. The update test checks that the en version
    // is unchanged after a de_DE write.
    @PUT
    @Path("terms-and-conditions")
    @Produces("application/vnd.epages.v1+json, application/json")
    @Consumes(MediaType.APPLICATION_JSON)
    @RolesAllowed({"legal_write"})
    public Response updateTermsAndConditions(ContentPage termsAndConditions,
                                             @PathParam("shopId") String shopId,
                                             @NotNull @QueryParam("locale") Locale locale) {
        ContentPage updatedTermsAndConditions = legalInfoService.updateTermsAndConditions(termsAndConditions, shopId,
            locale);
        return Response.ok(updatedTermsAndConditions).build();
    }

    // Rights-of-withdrawal read. For the demo shop in en there are no rows for this page, and the
    // summary omits it there.
    @GET
    @Path("rights-of-withdrawal")
    @Produces("application/vnd.epages.v1+json, application/json")
    public Response getRightsOfWithdrawal(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
        ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId)
            .requestedLocale(locale)
            .build();
        return Response.ok(legalInfoService.getRightsOfWithdrawal(requestContext)).build();
    }

    // Same contract as the other ContentPage PUTs: the locale is required, and the response is
    // whatever the service returns.
    @PUT
    @Path("rights-of-withdrawal")
    @Produces("application/vnd.epages.v1+json, application/json")
    @Consumes(MediaType.APPLICATION_JSON)
    @RolesAllowed({"legal_write"})
    public Response updateRightsOfWithdrawal(ContentPage rightsOfWidthdrawal,
                                             @PathParam("shopId") String shopId,
                                             @NotNull @QueryParam("locale") Locale locale) {
        ContentPage updatedRightsOfWidthdrawal = legalInfoService.updateRightsOfWithdrawal(rightsOfWidthdrawal, shopId,
            locale);
        return Response.ok(updatedRightsOfWidthdrawal).build();
    }

    // The segment shipping-information pairs with the rel shipping in getLinks; the two must be
    // kept in step by hand.
    @GET
    @Path("shipping-information")
    @Produces("application/vnd.epages.v1+json, application/json")
    public Response getShippingInformation(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
        ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId)
            .requestedLocale(locale)
            .build();
        return Response.ok(legalInfoService.getShippingInformation(requestContext)).build();
    }

    // Shipping is written like the other pages, although the service reads it from a category
    // object rather than a class of its own.
    @PUT
    @Path("shipping-information")
    @Produces("application/vnd.epages.v1+json, application/json")
    @Consumes(MediaType.APPLICATION_JSON)
    @RolesAllowed({"legal_write"})
    public Response updateShippingInformation(ContentPage shippingInformation,
                                              @PathParam("shopId") String shopId,
                                              @NotNull @QueryParam("locale") Locale locale) {
        ContentPage updatedShippingInformation = legalInfoService.updateShippingInformation(shippingInformation, shopId,
            locale);
        return Response.ok(updatedShippingInformation).build();
    }

}
