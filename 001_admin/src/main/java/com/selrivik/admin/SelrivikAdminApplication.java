package com.selrivik.admin;

import org.mybatis.spring.annotation.MapperScan;
import org.mybatis.spring.annotation.MapperScans;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@MapperScans({
        @MapperScan(basePackages = "com.selrivik.admin.bigscreen.dao"),
        @MapperScan(basePackages = "com.selrivik.admin.mapper")
})
public class SelrivikAdminApplication {

    public static void main(String[] args) {
        SpringApplication.run(SelrivikAdminApplication.class, args);
    }

}
