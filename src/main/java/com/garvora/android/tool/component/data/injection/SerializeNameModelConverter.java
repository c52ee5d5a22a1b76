/*
 * Builds each view model by creating an instance of a configured class, then uses reflection to
 * copy in the model's fields of the same names. A SerializedName annotation on a view-model field
 * changes the name that is looked up. The class must be set through the constructor or forClass
 * before converting, unless onCreateViewModel is overridden.
 */
package com.garvora.android.tool.component.data.injection;

import com.cyneno.android.tool.data.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SerializeNameModelConverter<M, VM> extends ModelConverter<M, VM> {



    private Class mClass;
    public SerializeNameModelConverter(){
        this(null);
    }
    public <T extends VM> SerializeNameModelConverter(Class<T> tClass){
        forClass(tClass);
    }

    public <T extends VM> void forClass(Class<T> tClass){
        this.mClass = tClass;
    }

    @Override
    protected VM onConvert(M data, int index) {
        VM viewModel = onCreateViewModel(data, index);
        bindData(viewModel, data, index);
        return viewModel;
    }

    protected void bindData(VM vm, M data, int index){
        // Fields are collected from the view model's whole class chain, but are looked up only
        // among fields declared directly on the model's own class.
        List<Field> myDeclaredField = getMyDeclaredField(vm.getClass());
        Class<?> modelClass = data.getClass();
        if (myDeclaredField != null && myDeclaredField.size() > 0){
            for (Field field: myDeclaredField
                 ) {
                String name;
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                // E.g. a view-model field title annotated with SerializedName("name") receives the
                // model's name field.
                name = (annotation != null) ? annotation.value() : field.getName();
                try {
                    // A missing model field, or a value whose type does not fit, skips this field
                    // and leaves its default value.
                    Field declaredField = modelClass.getDeclaredField(name);
                    if (declaredField != null){
                        boolean tAccessible = declaredField.isAccessible();
                        boolean iAccessible = field.isAccessible();
                        if (!tAccessible){
                            declaredField.setAccessible(true);
                        }
                        if (!iAccessible){
                            field.setAccessible(true);
                        }

                        try {
                            field.set(vm, declaredField.get(data));
                        } finally {
                            // Restored in finally, so a failed set still returns both fields to
                            // their earlier accessibility.
                            declaredField.setAccessible(tAccessible);
                            field.setAccessible(iAccessible);
                        }
                    }

                } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException ignored   ) {
                }
            }
        }
    }

    private List<Field> getMyDeclaredField(Class<?> vmClass){
        // Recursion stops at Object, so its fields are never included; each class's own fields
        // come before those of its superclasses.
        if (vmClass.getName().equals(Object.class.getName())){
            return null;
        }

        Class<?> superclass = vmClass.getSuperclass();
        Field[] declaredField = vmClass.getDeclaredFields();
        List<Field> superField = getMyDeclaredField(superclass);
        ArrayList<Field> list = new ArrayList<>();
        if (declaredField != null && declaredField.length > 0){
            list.addAll(Arrays.asList(declaredField));
        }
        if (superField != null && superField.size() > 0){
            list.addAll(superField);
        }
        return list;
    }

    protected VM onCreateViewModel(M data, int index){
        try {
            // Uses the no-argument constructor; if instantiation fails, the stack trace is printed
            // and null is returned.
            return (VM) mClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
