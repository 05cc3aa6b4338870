/*
 * Starts the Spring Boot application, then creates five receiver objects outside the container and
 * has the container's bean factory wire and initialize each one. The context must already be
 * running, because both steps draw on its factory, and each receiver is wired before it is
 * initialized so its init callbacks already see their dependencies.
 */
package com.velraFen.cannon;

import com.velraFen.cannon.mq.receiver.AdvanceSettingsReceiver;
import com.velraFen.cannon.mq.receiver.BaseSettingsReceiver;
import com.velraFen.cannon.mq.receiver.BoxServiceReceiver;
import com.velraFen.cannon.mq.receiver.LinkReceiver;
import com.velraFen.cannon.mq.receiver.SysLogReceiver;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.PropertySource;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.util.ClassUtils;

@SpringBootApplication
@PropertySource("file:/etc/cannon/activation.properties")
@EnableScheduling

public class ApplicationCannon {

	public static void main(String[] args) {
		ApplicationContext applicationContext = SpringApplication.run(ApplicationCannon.class, args);
		
        // Created with new, so these receivers are not registered in the context and other beans
        // cannot inject or look them up.
        BoxServiceReceiver boxServiceReceiver = new BoxServiceReceiver();
		AdvanceSettingsReceiver advanceSettingsReceiver = new AdvanceSettingsReceiver();
		BaseSettingsReceiver baseSettingsReceiver = new BaseSettingsReceiver();
		LinkReceiver linkReceiver = new LinkReceiver();
		SysLogReceiver sysLogReceiver = new SysLogReceiver();
        AutowireCapableBeanFactory beanFactory = applicationContext.getAutowireCapableBeanFactory();
        // Fills setter properties from matching beans by type; with the dependency check off, a
        // property with no match is left unset rather than raising an error.
        beanFactory.autowireBeanProperties(boxServiceReceiver, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
        beanFactory.autowireBeanProperties(advanceSettingsReceiver, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
        beanFactory.autowireBeanProperties(baseSettingsReceiver, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
        beanFactory.autowireBeanProperties(linkReceiver, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
        beanFactory.autowireBeanProperties(sysLogReceiver, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);

		// getUserClass looks past a generated subclass; for these plain instances each bean name
		// is simply the receiver's fully qualified class name.
		String boxServiceName = ClassUtils.getUserClass(boxServiceReceiver).getName();
		String advancedSettingsName = ClassUtils.getUserClass(advanceSettingsReceiver).getName();
		String baseSettingsReceiverName = ClassUtils.getUserClass(baseSettingsReceiver).getName();
		String linkReceiverName = ClassUtils.getUserClass(linkReceiver).getName();
		String sysLogReceiverName = ClassUtils.getUserClass(sysLogReceiver).getName();
		
		// Runs aware callbacks, bean post-processors and init methods under that name.
		beanFactory.initializeBean(boxServiceReceiver, boxServiceName);
		beanFactory.initializeBean(advanceSettingsReceiver, advancedSettingsName);
		beanFactory.initializeBean(baseSettingsReceiver, baseSettingsReceiverName);
		beanFactory.initializeBean(linkReceiver, linkReceiverName);
		beanFactory.initializeBean(sysLogReceiver, sysLogReceiverName);
	}

}
