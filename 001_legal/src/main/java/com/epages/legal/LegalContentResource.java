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
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Every endpoint builds a request context from the shop id in the path and the optional locale
 * query parameter.
 */
@Path("shops/{shopId}/legal")
@RolesAllowed({"sf", "products_read"})
@ShopIdAuthorization
public final class LegalContentResource {

	private final ShopRequestContextService shopRequestContextService;
	private final LegalContentService legalInfoService;

	@Context private UriInfo uriInfo;

	@Inject
	public LegalContentResource(ShopRequestContextService shopRequestContextServiceService, LegalContentService legalInfoService) {
		this.shopRequestContextService = shopRequestContextServiceService;
		this.legalInfoService = legalInfoService;
	}

	// Returns the summary together with links to each legal page.
	@GET
	@Produces("application/vnd.epages.v1+json, application/json")
	public Response getSummary(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
		ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId).requestedLocale(locale).build();
		LegalContentSummary summary = legalInfoService.getSummary(requestContext);
		summary.add(getLinks(summary, uriInfo));
		return Response.ok(summary).build();
	}

	// Contact, privacy, terms and withdrawal links are always added. The shipping link is added
	// only when the summary has shipping information.
	private static List<Link> getLinks(LegalContentSummary summary, UriInfo uriInfo) {
		List<Link> results = Lists.newArrayList();
		results.add(getLink(uriInfo, "getContactInformation", "contact"));
		results.add(getLink(uriInfo, "getPrivacyPolicy", "privacy"));
		results.add(getLink(uriInfo, "getTermsAndConditions", "tac"));
		results.add(getLink(uriInfo, "getRightsOfWithdrawal", "withdrawal"));
		if (summary.getShippingInformation() != null) {
			results.add(getLink(uriInfo, "getShippingInformation", "shipping"));
		}
		return results;
	}

	// The link is the current request's absolute path plus the @Path of the named method, e.g.
	// .../legal/privacy-policy when called from getSummary. The name must match a method of this
	// class, or path throws IllegalArgumentException.
	private static Link getLink(UriInfo uriInfo, String methodName, String rel) {
		URI uri = uriInfo.getAbsolutePathBuilder().path(LegalContentResource.class, methodName).build();
		return new Link(uri.toString(), rel);
	}

	// Each page endpoint returns the service result as-is with status 200.
	@GET
	@Path("privacy-policy")
	@Produces("application/vnd.epages.v1+json, application/json")
	public Response getPrivacyPolicy(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
		ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId).requestedLocale(locale).build();
		return Response.ok(legalInfoService.getPrivacyPolicy(requestContext)).build();
	}

	@GET
	@Path("contact-information")
	@Produces("application/vnd.epages.v1+json, application/json")
	public Response getContactInformation(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
		ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId).requestedLocale(locale).build();
		return Response.ok(legalInfoService.getContactInformation(requestContext)).build();
	}

	@GET
	@Path("terms-and-conditions")
	@Produces("application/vnd.epages.v1+json, application/json")
	public Response getTermsAndConditions(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
		ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId).requestedLocale(locale).build();
		return Response.ok(legalInfoService.getTermsAndConditions(requestContext)).build();
	}

	@GET
	@Path("rights-of-withdrawal")
	@Produces("application/vnd.epages.v1+json, application/json")
	public Response getRightsOfWithdrawal(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
		ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId).requestedLocale(locale).build();
		return Response.ok(legalInfoService.getRightsOfWithdrawal(requestContext)).build();
	}

	@GET
	@Path("shipping-information")
	@Produces("application/vnd.epages.v1+json, application/json")
	public Response getShippingInformation(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
		ShopRequestContext requestContext = shopRequestContextService.getBuilder(shopId).requestedLocale(locale).build();
		return Response.ok(legalInfoService.getShippingInformation(requestContext)).build();
	}
}
