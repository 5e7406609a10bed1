package net.zenvevik.fuse.extra.scope;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.zenvevik.fuse.viewmodel.ViewModel;

/**
 * Makes the annotated component own a view model of the given class, which descendant components
 * mapped to that same class share.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindViewModel {
    Class<? extends ViewModel> value();
}
