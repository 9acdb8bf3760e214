package com.obreno.automation;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Starts the service: the three servers fire on the crons of dingshi.properties.
 */
@SpringBootApplication
@EnableScheduling
@MapperScan("com.obreno.automation.mapper")
public class AutomationApplication {

    public static void main(String[] args) {
        SpringApplication.run(AutomationApplication.class, args);
    }
}
