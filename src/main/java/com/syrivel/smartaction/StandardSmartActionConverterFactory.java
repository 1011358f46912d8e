package com.syrivel.smartaction;

import com.syrivel.atouch.domain.smartaction.SmartActionConverterFactory;
import com.syrivel.atouch.domain.smartaction.SmartActionUrnConverter;

/**
 * The standard form is already "name/argument", so its converter returns the text unchanged.
 */
public class StandardSmartActionConverterFactory implements SmartActionConverterFactory {

    @Override
    public SmartActionUrnConverter newSmartActionUrnConverter() {
        return new SmartActionUrnConverter() {
            @Override
            public String convert(String uriWithoutScheme) {
                return uriWithoutScheme;
            }
        };
    }
}
