/*
 * Starts the Spring Boot application across the com.brameto packages without DataSource
 * auto-configuration, and registers MyBatis mappers from any package named mapper. Every scanned
 * bean is named by its fully qualified class name. After the context has started, it prints and
 * logs a startup banner.
 */
package com.brameto.wcs;

import org.mybatis.spring.annotation.MapperScan;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;

@SpringBootApplication(scanBasePackages = "com.brameto", exclude = {DataSourceAutoConfiguration.class})
@MapperScan("com.brameto.**.mapper")
public class SimbaApplication {
    private static final Logger log = LoggerFactory.getLogger(SimbaApplication.class);
    /** 运行项目
     */
    public static void main(String[] args) {

        //解决spring boot 中启动相同类名的 Bean without a unique name
        // 自定义bean beanNameGenerator，设置为包.全名
        // 这样就不会出现两个不同包下面有相同类名就冲突了。

        new SpringApplicationBuilder(SimbaApplication.class)
                .beanNameGenerator(new AnnotationBeanNameGenerator() {
                    @Override
                    protected String buildDefaultBeanName(BeanDefinition definition, BeanDefinitionRegistry registry) {
                        // For example, com.brameto.a.Foo and com.brameto.b.Foo become two separate
                        // beans, where by default both would be named foo.
                        return definition.getBeanClassName();
                    }
                })
                .run(args);

        // This runs only after run() returns, so the banner appears only once startup has
        // finished; a failed startup throws before reaching it.
        StringBuilder print = new StringBuilder();
        print.append(" \n");
        print.append("(♥◠‿◠)ﾉﾞ Simba ModBus WCS Started successfully  ლ(´ڡ`ლ)ﾞ  \n");
        print.append(" \n");
        System.out.println(print);
        log.info(print.toString());

    }

}
