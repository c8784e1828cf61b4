/*
 * Holds the imprint page as the five page fields inherited from ContentPage plus seven contact
 * fields. All of them are plain strings with no validation or defaults, and each is null until it
 * is set.
 */
package com.epages.legal;

/**
 * The Imprint page with the shop's contact fields.
 */
public class ContactInformation extends ContentPage {

	private String address;
	private String company;
	private String contactPerson;
	private String contactPersonJobTitle;
	private String email;
	private String fax;
	private String phone;

	/**
	 * Leaves every field null. The resource's PUT binds its JSON body into this type, and that
	 * binding needs an accessible no-argument constructor.
	 */
	public ContactInformation() {
	}

	/**
	 * Copies only the five page fields from cp, so the contact fields stay null. A null cp throws
	 * NullPointerException at the first getter call.
	 */
	public ContactInformation(ContentPage cp) {
		setName(cp.getName());
		setNavigationCaption(cp.getNavigationCaption());
		setTitle(cp.getTitle());
		setDescription(cp.getDescription());
		setShortDescription(cp.getShortDescription());
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getContactPersonJobTitle() {
		return contactPersonJobTitle;
	}

	public void setContactPersonJobTitle(String contactPersonJobTitle) {
		this.contactPersonJobTitle = contactPersonJobTitle;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
