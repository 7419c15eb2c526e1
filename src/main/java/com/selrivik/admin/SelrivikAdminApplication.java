/*
 * Boots the admin Spring application. Beans get fully qualified names, so classes with the same
 * simple name in different packages do not clash. MyBatis mappers are scanned from three package
 * patterns, interceptor and MyBatis-Plus configuration are imported, and scheduled tasks are
 * enabled.
 */
package com.selrivik.admin;

import com.selrivik.common.config.InterceptorConfig;
import com.selrivik.common.config.MybatisPlusConfig;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableScheduling;

import java.util.TimeZone;

@SpringBootApplication(nameGenerator = FullyQualifiedAnnotationBeanNameGenerator.class)
@MapperScan(value = {"com.selrivik.admin.*.mapper", "com.selrivik.admin.mapper", "com.selrivik.admin.bigscreen.dao"},
        nameGenerator = FullyQualifiedAnnotationBeanNameGenerator.class)
@Import(value = {InterceptorConfig.class, MybatisPlusConfig.class})
@EnableScheduling
public class SelrivikAdminApplication {

	static {
		// times are stored and shown in GMT+8, so "today" starts at 00:00 there
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	// The static block has already fixed the default time zone by now, because class
	// initialization runs before main.
	public static void main(String[] args) {
		SpringApplication.run(SelrivikAdminApplication.class, args);
	}

}
