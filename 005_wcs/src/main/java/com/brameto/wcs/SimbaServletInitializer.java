/*
 * Lets the application start inside an external servlet container, with SimbaApplication as the
 * Spring Boot configuration source.
 */
package com.brameto.wcs;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class SimbaServletInitializer extends SpringBootServletInitializer {


    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(SimbaApplication.class);
    }

}
