package com.welvitro.collaborator.json.interfaces.systemadmin;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface RoleSettings {

    Integer getId();

    void setId(Integer id);

    String getSystemName();

    void setSystemName(String systemName);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    /**
     * Boxed limits per review; check for null before comparing counts.
     */
    Integer getMinimumRequiredInReview();

    void setMinimumRequiredInReview(Integer minimumRequiredInReview);

    Integer getMaximumAllowedInReview();

    void setMaximumAllowedInReview(Integer maximumAllowedInReview);

    /**
     * Boxed Boolean; unboxing a null value throws.
     */
    Boolean isRequiredToSign();

    void setRequiredToSign(Boolean requiredToSign);
}
