/*
 * Registers an empty Spring MVC configurer; no WebMvcConfigurer callbacks are overridden, so
 * defaults apply.
 */
package com.selrivik.admin.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class ApiPrefixAutoConfiguration implements WebMvcConfigurer {
}
