package com.selrivik.admin;

import com.selrivik.common.config.InterceptorConfig;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

@SpringBootApplication
@MapperScan(value = {"com.selrivik.admin.*.mapper"})
@Import(value = {InterceptorConfig.class})
public class SelrivikAdminApplication {

	public static void main(String[] args) {
		SpringApplication.run(SelrivikAdminApplication.class, args);
	}

}
