/*
 * Registers JWTInterceptor on every Spring MVC path except the listed patterns, so requests
 * matching those patterns skip the token check.
 */
package com.selrivik.common.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class InterceptorConfig implements WebMvcConfigurer {

    @Bean
    public JWTInterceptor jwtInterceptor() {
        return new JWTInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // With no addPathPatterns, the interceptor applies to all paths, and each
        // excludePathPatterns call adds to one shared exclusion list. The '*' matches within a
        // single segment, so '/admin/my/a' is excluded but '/admin/my/a/b' still needs a token.
        registry.addInterceptor(jwtInterceptor())  //注册拦截器
                .excludePathPatterns("/admin/my/*", "/admin/earmark/*") //添加不需要token的请求
                .excludePathPatterns("/admin/screendata/getDate", "/admin/screendata/searchDate",
                        "/admin/screendata/getSingleDate") //大屏只读数据不需要token，修改与删除需要
                .excludePathPatterns("/my/*");
    }
}
