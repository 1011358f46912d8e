package com.syrivel.atouch.domain.smartaction;

/**
 * Rewrites a smart-action URI without its scheme into the "name/argument" form.
 */
public interface SmartActionUrnConverter {
    String convert(String uriWithoutScheme);
}
