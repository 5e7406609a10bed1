package net.zenvevik.fuse.viewmodel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the view model type from the control's generic supertypes: walking up from the direct
 * superclass, the first actual type argument that is a ViewModel class wins. For example
 * LoginController : BaseController&lt;ControllerLoginBinding, NoViewModel&gt; gives NoViewModel.
 */
public class DefaultViewModelTypeResolver implements ViewModelMapping {

    @Override
    public Class<? extends ViewModel> getViewModelType(Class<? extends ViewModelControl> controlClass) {
        Type type = controlClass.getGenericSuperclass();
        while (type != null) {
            final Class<?> rawType;
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Type variables and non-view-model arguments (the binding) are skipped.
                    if (argument instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) argument)) {
                        //noinspection unchecked
                        return (Class<? extends ViewModel>) argument;
                    }
                }
                rawType = (Class<?>) ((ParameterizedType) type).getRawType();
            } else if (type instanceof Class) {
                rawType = (Class<?>) type;
            } else {
                break;
            }
            type = rawType.getGenericSuperclass();
        }
        return null;
    }
}
