/*
 * Reads, writes, copies and prints JavaBean properties by reflection, as a Spring component built
 * around the MapperHelper it is given. getMethodName turns a property name into a getter or setter
 * name, and getAllDeclaredFields and getAllDeclaredMethods walk from a class up to Object so that
 * lookups also see inherited members. getValueField and setValueField resolve dotted and indexed
 * property paths, and the create variant builds missing intermediate objects on the way. Two copy
 * styles exist: one pairs setters by name and converts nested beans and collections recursively,
 * the other walks destination fields and honours Mapper2 annotations by delegating to
 * MapperHelper. Most failures are logged as warnings and swallowed, so callers see null, defaults
 * or partly filled objects instead of exceptions.
 */
package com.beldetia.app.commons.utilities;

import com.beldetia.app.commons.utilities.annotations.Mapper2;
import com.beldetia.app.commons.utilities.helper.MapperHelper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ReflectionUtil {
    private static final Logger log = LoggerFactory.getLogger(ReflectionUtil.class);
    /**
     * Used only when a Mapper2 annotation asks for the USER or CATALOG action; every other path
     * works without it.
     */
    private MapperHelper helperMapper;

    public ReflectionUtil(MapperHelper helperMapper) {
        this.helperMapper = helperMapper;
    }

    /**
     * The "is" prefix is chosen only for a primitive boolean field; a Boolean wrapper field still
     * gets "get", so Boolean active gives "getActive".
     */
    public String getMethodName(Field field, boolean isGetter) {
        return getMethodName(field.getName(), isGetter, boolean.class.equals(field.getType()));
    }

    /**
     * Only the first character is upper-cased, so "firstName" becomes "getFirstName",
     * "isFirstName" or "setFirstName"; the name must not be empty, because substring(0, 1) would
     * throw on it.
     */
    public String getMethodName(String field, boolean isGetter, boolean isBoolean) {
        String prefix = isGetter ? (isBoolean ? "is" : "get") : "set";
        return prefix.concat(field.substring(0, 1).toUpperCase()).concat(field.substring(1));
    }

    /**
     * Never produces the "is" prefix, so it gives "get" or "set" names only.
     */
    public String getMethodName(String field, boolean isGetter) {
        return getMethodName(field, isGetter, false);
    }

    public String toString(Object object) {
        return toString(object, 0);
    }

    /**
     * A length of zero or less leaves the loop unrun and returns an empty string.
     */
    public String getRepeatString(String string, int length) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            result.append(string);
        }
        return result.toString();
    }

    /**
     * Dumps the object one property per line, with each nested bean or list item indented one tab
     * deeper than its parent; values are read through public getters found by Class.getMethod.
     */
    public String toString(Object object, int totalTabs) {
        StringBuilder result = new StringBuilder();
        String tabs = getRepeatString("\t", totalTabs);
        if (object != null) {
            Class<?> clazz = object.getClass();
            result.append(tabs).append("* * * * * Class [").append(clazz.getName()).append("]* * * * *\n");
            Object value = null;
            // Inherited fields are included, listed after the subclass's own fields.
            List<Field> fields = getAllDeclaredFields(clazz);
            Method method = null;
            boolean isBoolean = false;
            String nameField = "";
            for (Field field : fields) {
                try {
                    nameField = field.getName();
                    // Only a primitive boolean is looked up with the "is" prefix, as getMethodName
                    // does for a field.
                    isBoolean = field.getType().getName().equals("boolean");
                    // getMethod sees only public methods, so a field without a public getter
                    // throws here; the field is then logged and left out of the output.
                    method = clazz.getMethod(getMethodName(field.getName(), true, isBoolean));
                    value = method.invoke(object);
                    // Only a field declared exactly as List takes this branch; a field typed
                    // ArrayList or Set falls through to the later checks.
                    if (field.getType().equals(List.class)) {
                        result.append(tabs).append(getListElements(field, object, totalTabs));
                    } else if (field.getType().isArray()) {
                        // The getter above must still succeed first, although the array itself is
                        // read straight from the field.
                        result.append(tabs).append(getArrayElements(field, object));
                    } else if (ClassLoader.getSystemClassLoader().equals(field.getType().getClassLoader()) &&
                            !field.getType().getName().toLowerCase().contains("enum")) {
                        result.append(tabs).append(field.getName()).append(": [").append(toString(value, totalTabs + 1)).append("]\n");
                    } else {
                        result.append(tabs).append(field.getName()).append(": [").append(value).append("]\n");
                    }
                } catch (Exception e) {
                    // nameField holds the name of the field that failed, because it is set before
                    // anything in the try block can throw.
                    log.warn(String.format("WARN %s in field %s from class %s", e.getMessage(), nameField, clazz.getName()));
                }
            }
            result.append(tabs).append("* * * * * * * * * * * * * * *\n");
        } else {
            // A null object prints "NULL" with no trailing newline, unlike the other branches.
            result.append(tabs).append("NULL");
        }
        return result.toString();
    }

    /**
     * Calls the getter a second time to fetch the list, then numbers each item from 0 and prints
     * it via toString one level deeper; a null list still prints the field name followed by an
     * empty bracket pair.
     */
    private String getListElements(Field field, Object object, int totalTabs) throws NoSuchMethodException,
            SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        StringBuilder result = new StringBuilder();
        Method method = null;
        List<?> arrayObject = null;
        if (field.getType().equals(List.class)) {
            // Built without the boolean flag, so this always looks up a "get" method.
            method = object.getClass().getMethod(getMethodName(field.getName(), true));
            arrayObject = (List<?>) method.invoke(object);
            result.append(field.getName()).append(": [\n");
            int cont = 0;
            String tabs = getRepeatString("\t", totalTabs + 1);
            if (arrayObject != null) {
                for (Object item : arrayObject) {
                    result.append(tabs).append("Item <").append(cont++).append(">\n");
                    result.append(toString(item, totalTabs + 1));
                }
            }
            result.append("]\n");
        }
        return result.toString();
    }

    /**
     * The field is made accessible before it is read; a null element prints "null". An empty array
     * prints only "]" without the field name.
     */
    public String getArrayElements(Field field, Object object) throws IllegalArgumentException, IllegalAccessException {
        StringBuilder result = new StringBuilder();
        field.setAccessible(true);
        Object array = field.get(object);
        if (array != null) {
            int length = Array.getLength(array);
            if (length > 0) {
                result.append(field.getName());
                result.append(": [");
                for (int i = 0; i < length; i++) {
                    result.append("<").append(i).append(">");
                    result.append(":[");
                    result.append(String.valueOf(Array.get(array, i)));
                    result.append("]");
                    if (i + 1 != length) {
                        result.append("|");
                    }
                }
            }
            result.append("]\n");
        }
        return result.toString();
    }

    /**
     * Recursion stops once the class name equals java.lang.Object; the class must have Object
     * above it, because for an interface getSuperclass returns null and the next call would throw
     * NullPointerException on getName.
     */
    public List<Field> getAllDeclaredFields(Class<?> clazz) {
        List<Field> result = new ArrayList<>();
        if (!clazz.getName().equals(Object.class.getName())) {
            result.addAll(Arrays.asList(clazz.getDeclaredFields()));
            result.addAll(getAllDeclaredFields(clazz.getSuperclass()));
        }
        return result;
    }

    /**
     * Private and overridden methods are included, and a subclass's methods come before its
     * superclass's, so name lookups that take the first match find the most derived declaration.
     */
    public List<Method> getAllDeclaredMethods(Class<?> clazz) {
        List<Method> result = new ArrayList<>();
        if (!clazz.getName().equals(Object.class.getName())) {
            result.addAll(Arrays.asList(clazz.getDeclaredMethods()));
            result.addAll(getAllDeclaredMethods(clazz.getSuperclass()));
        }
        return result;
    }

    /**
     * Selection is by the "set" prefix only; parameter count and return type are not checked.
     */
    public List<Method> getAllSetMethods(Class<?> clazz) {
        return getAllDeclaredMethods(clazz).stream().filter(x -> x.getName().startsWith("set")).collect(Collectors.toList());
    }

    /**
     * Each segment is resolved against the previous segment's result: for {"address", "city"},
     * "address" is read from obj and "city" from that value; a null intermediate makes the next
     * call fail inside its own try and return null.
     */
    private Object getValueField(Object obj, String[] nameField) {
        Object result = null;
        boolean first = true;
        for (String field : nameField) {
            result = getValueField(first ? obj : result, field);
            first = false;
        }
        return result;
    }

    public Object getValueField(Object obj, String nameField) {
        Object value = null;
        Field field = null;
        boolean isBoolean = false;
        Method method = null;
        try {
            // Accepts word characters and hyphens, each segment optionally followed by a numeric
            // index, with dot separators, e.g. "items[2].name"; anything else is logged and gives
            // null.
            if (!Pattern.matches("(([\\w-_]+)(\\[\\d+\\])?\\.?)+", nameField)) {
                throw new Exception(String.format("Incorrect field format for %s", nameField));
            }
            // Dots are checked before brackets, so "items[2].name" is split first and each piece
            // then takes its own branch.
            if (nameField.contains(".")) {
                value = getValueField(obj, nameField.split("\\."));
            } else if (nameField.contains("[")) {
                // Group 1 holds the field name and group 3 the index; "items[2]" gives "items" and
                // 2.
                Matcher matcher = Pattern.compile("([\\w-_]+)(\\[(\\d+)\\])?").matcher(nameField);
                if (matcher.matches()) {
                    String nameFieldArray = matcher.group(1);
                    int index = Integer.parseInt(matcher.group(3));
                    field = getDeclaredField(nameFieldArray, obj.getClass());
                    // The getter is used to read the array; an index out of range throws, is
                    // logged, and yields null, because array and list field types have no default
                    // in the finally block.
                    if (field.getType().isArray()) {
                        method = getDeclaredMethod(getMethodName(nameFieldArray, true), obj.getClass());
                        value = method.invoke(obj);
                        value = Array.get(value, index);
                    } else if (field.getType().equals(List.class) || field.getType().equals(ArrayList.class)) {
                        method = getDeclaredMethod(getMethodName(nameFieldArray, true), obj.getClass());
                        List<?> valueList = (List<?>) method.invoke(obj);
                        value = valueList.get(index);
                    } else {
                        throw new Exception(String.format("Array or List not defined for %s.", nameField));
                    }
                }
            } else {
                field = getDeclaredField(nameField, obj.getClass());
                // Unlike getMethodName(Field, boolean), this also uses "is" for the Boolean
                // wrapper, so Boolean active is read through "isActive"; without that method,
                // getDeclaredMethod returns null and the invoke fails and is logged.
                isBoolean = field.getType().equals(Boolean.class) || field.getType().equals(boolean.class);
                method = getDeclaredMethod(getMethodName(nameField, true, isBoolean), obj.getClass());
                value = method.invoke(obj);
            }
        } catch (Exception e) {
            log.warn(e.getMessage());
        } finally {
            // Replace a missing value with a default matching the field type
            if (value == null && field != null) {
                if (String.class.equals(field.getType())) {
                    value = "";
                } else if (Integer.class.equals(field.getType()) || int.class.equals(field.getType())) {
                    value = 0;
                } else if (Long.class.equals(field.getType()) || long.class.equals(field.getType())) {
                    value = 0L;
                } else if (Double.class.equals(field.getType()) || double.class.equals(field.getType())) {
                    value = 0D;
                } else if (Date.class.equals(field.getType())) {
                    value = new Date(0L);
                } else if (Boolean.class.equals(field.getType()) || boolean.class.equals(field.getType())) {
                    value = false;
                }
            }
        }
        return value;
    }

    /**
     * The setter is matched by name only and the value is passed unconverted; a missing setter or
     * a type mismatch is logged and leaves obj unchanged.
     */
    public void setValueField(Object obj, String nameField, Object value) {
        try {
            Method method = getDeclaredMethod(getMethodName(nameField, false), obj.getClass());
            method.invoke(obj, value);
        } catch (Exception e) {
            log.warn(e.getMessage());
        }
    }

    /**
     * Dotted names walk declared types: "address.city" finds address in clazz, then city in the
     * address field's type; null is returned, with a warning, when any part is missing.
     */
    public Field getDeclaredField(String fieldName, Class<?> clazz) {
        Field field = null;
        List<Field> fields = null;
        int index = fieldName.indexOf('.');
        if (index != -1) {
            field = getDeclaredField(fieldName.substring(0, index), clazz);
            if (field != null) {
                field = getDeclaredField(fieldName.substring(index + 1), field.getType());
            }
        } else {
            try {
                log.debug(String.format("Class [%s] fieldName[%s]", clazz.getName(), fieldName));
                fields = getAllDeclaredFields(clazz);
                if (fields.isEmpty()) {
                    throw new NoSuchFieldException(fieldName);
                }
                // Inherited fields come after the subclass's own, so a subclass field shadows a
                // superclass field of the same name.
                Optional<Field> optField = fields.stream().filter(x -> x.getName().equals(fieldName)).findFirst();
                if (!optField.isPresent()) {
                    throw new NoSuchFieldException(fieldName);
                }
                field = optField.get();
            } catch (NoSuchFieldException | SecurityException e) {
                log.warn(e.getMessage());
            }
        }
        return field;
    }

    /**
     * Matching is by name alone: with overloads, whichever comes first in getDeclaredMethods order
     * is returned, and subclass declarations win over superclass ones; a miss is logged and
     * returns null.
     */
    public Method getDeclaredMethod(String methodName, Class<?> clazz) {
        Method method = null;
        List<Method> methods = null;
        try {
            log.debug(String.format("Class [%s] methodName[%s]", clazz.getName(), methodName));
            methods = getAllDeclaredMethods(clazz);
            if (methods.isEmpty()) {
                throw new NoSuchMethodException(methodName);
            }
            Optional<Method> optMethod = methods.stream().filter(x -> x.getName().equals(methodName)).findFirst();
            if (!optMethod.isPresent()) {
                throw new NoSuchMethodException(methodName);
            }
            method = optMethod.get();
        } catch (NoSuchMethodException | SecurityException e) {
            log.warn(e.getMessage());
        }
        return method;
    }

    /**
     * The new instance comes from the no-argument constructor and is filled by the field-based
     * copyFields(Object, Object); a failed instantiation is only logged before that copy runs.
     */
    public <T> T copyFields(Object source, Class<T> destination) {
        T objDestination = null;
        try {
            objDestination = destination.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            log.error(e.getMessage());
        }
        copyFields(source, objDestination);
        return objDestination;
    }

    /**
     * Copies by setter name. A source setter "setX" pairs with a destination setter "setX", and
     * the value is read through the source's "getX", or "isX" when the destination parameter is
     * boolean and the source has one.
     */
    public void copyFields(Object source, Object destination, boolean onlyNotEmpty) {
        try {
            List<Method> methodsSource = getAllDeclaredMethods(source.getClass());
            List<Method> methodsDestination = getAllDeclaredMethods(destination.getClass());
            Optional<Method> optDestMethod = null;
            StringBuilder nameField = null;
            // The source's setters drive the pairing, so a property is copied only if both sides
            // have a setter of the same name and the source also has a matching getter.
            for (Method methodSource : methodsSource.stream().filter(x -> x.getName().startsWith("set")).collect(Collectors.toList())) {
                try {
                    optDestMethod = methodsDestination.stream().filter(x -> x.getName().equals(methodSource.getName())).findFirst();
                    if (optDestMethod.isPresent()) {
                        // The destination setter's parameter decides whether the source is read
                        // through an "is" getter.
                        Class<?> typeParam = optDestMethod.get().getParameterTypes()[0];
                        boolean isboolean = typeParam.equals(boolean.class) || typeParam.equals(Boolean.class);
                        // Derives the property name from the setter: "setFirstName" gives
                        // "firstName"; if either side lacks that field, getDeclaredField returns
                        // null and the generic-type checks below throw, so the property is logged
                        // and skipped.
                        nameField = new StringBuilder(optDestMethod.get().getName().substring(3));
                        nameField.setCharAt(0, Character.toLowerCase(nameField.charAt(0)));
                        Field fieldSource = getDeclaredField(nameField.toString(), source.getClass());
                        Field fieldDestination = getDeclaredField(nameField.toString(), destination.getClass());
                        // "setName" becomes "getName" by swapping the first letter; for a boolean
                        // parameter "isName" is tried first and "getName" after.
                        String nameGetMethod = "g".concat(methodSource.getName().substring(1));
                        String nameMethod = isboolean ? "is".concat(methodSource.getName().substring(3)) : nameGetMethod;
                        Optional<Method> optMethodGetSource = methodsSource.stream().filter(x -> x.getName().equals(nameMethod)).findFirst();
                        if (!optMethodGetSource.isPresent() && isboolean) {
                            optMethodGetSource = methodsSource.stream().filter(x -> x.getName().equals(nameGetMethod)).findFirst();
                        }
                        if (optMethodGetSource.isPresent()) {
                            Object value = optMethodGetSource.get().invoke(source);
                            // A collection is rebuilt only when the declared generic types differ,
                            // e.g. List<A> into List<B>; with equal types the same collection
                            // reference is handed to the destination.
                            if (value instanceof Collection) {
                                if (!fieldSource.getGenericType().equals(fieldDestination.getGenericType())) {
                                    // A List becomes a new ArrayList; any other collection becomes
                                    // a HashSet.
                                    value = getCollection(value instanceof List<?> ? new ArrayList<>() : new HashSet<>(), value, fieldDestination, onlyNotEmpty);
                                }
                            } else {
                                // Differing non-collection types on two non-primitive fields lead
                                // to a new destination-typed instance filled recursively; an
                                // Integer-to-int pair skips this because one side is primitive.
                                if (value != null && !fieldSource.getGenericType().equals(fieldDestination.getGenericType()) &&
                                        !fieldSource.getType().isPrimitive() && !fieldDestination.getType().isPrimitive()) {
                                    // Takes the text after the last space of the type's string
                                    // form, so "class com.x.UserDto" yields "com.x.UserDto"; a
                                    // type lacking a no-argument constructor, such as Long, throws
                                    // and the property is skipped.
                                    Matcher m = Pattern.compile(".*\\s(.*)").matcher(fieldDestination.getGenericType().toString());
                                    if (m.find()) {
                                        Object objDestination = Class.forName(m.group(1)).getDeclaredConstructor().newInstance();
                                        copyFields(value, objDestination, onlyNotEmpty);
                                        value = objDestination;
                                    }
                                }
                            }
                            // With onlyNotEmpty, null values and values whose toString is empty
                            // are not written, so the destination keeps what it had.
                            if (onlyNotEmpty) {
                                if (value != null && !value.toString().equals("")) {
                                    optDestMethod.get().invoke(destination, value);
                                }
                            } else {
                                optDestMethod.get().invoke(destination, value);
                            }
                        }
                    }
                } catch (Exception e) {
                    log.warn(e.getMessage());
                }
            }
        } catch (Exception e) {
            log.warn(e.getMessage());
        }
    }

    /**
     * Converts each element into the destination's element type and adds it to the given empty
     * collection; an empty source yields an empty collection.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Collection<?> getCollection(Collection collectionObject, Object value, Field fieldDestination,
                                        boolean onlyNotEmpty)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException, IllegalArgumentException,
            InvocationTargetException, NoSuchMethodException, SecurityException {
        for (Object item : (Collection) value) {
            // The greedy group takes everything between the first "<" and the last ">", so
            // "java.util.List<com.x.UserDto>" gives "com.x.UserDto", which must have a public
            // no-argument constructor.
            Matcher m = Pattern.compile("<(.*)>").matcher(fieldDestination.getGenericType().toString());
            if (m.find()) {
                Object objDestination = Class.forName(m.group(1)).getConstructor().newInstance();
                copyFields(item, objDestination, onlyNotEmpty);
                collectionObject.add(objDestination);
            }
        }
        return collectionObject;
    }

    /**
     * Walks every destination field, inherited ones included; a field with a Mapper2 annotation is
     * filled from the source field it names, and any other field from the source field with the
     * same name.
     */
    public void copyFields(Object source, Object destination) {
        Class<?> classDestination = destination.getClass();
        Class<?> classSource = source.getClass();
        List<Field> fieldsSource = getAllDeclaredFields(classSource);
        List<Field> fieldsDestination = getAllDeclaredFields(classDestination);
        fieldsDestination.forEach(fieldDestination ->
        {
            log.debug("Processing [{}]...", fieldDestination.getName());
            Optional<Mapper2> optMapper = Optional.ofNullable(fieldDestination.getAnnotation(Mapper2.class));
            if (optMapper.isPresent()) {
                setDestinationFromMapper(source, destination, fieldDestination, optMapper.get(), fieldsSource);
            } else {
                setDestinationValue(source, destination, fieldDestination, fieldsSource);
            }
        });
    }

    /**
     * The source field comes from mapper.from(); both accessors must be public, with a setter
     * parameter that exactly matches the field type, and a null source value leaves the
     * destination field untouched.
     */
    private void setDestinationFromMapper(Object source, Object destination,
                                          Field destinationField, Mapper2 mapper, List<Field> fieldsSource) {
        log.debug("Mapper is Present in [{}] Mapped to attribute [{}] From Class [{}]", destinationField.getName(), mapper.from(), mapper.fromClass());
        Class<?> sourceClass = source.getClass();
        Class<?> destinationClass = destination.getClass();
        Optional<Field> optSourceField = fieldsSource.stream().filter(x -> x.getName().equals(mapper.from())).findFirst();
        if (optSourceField.isPresent()) {
            Field sourceField = optSourceField.get();
            try {
                Method sourceMethod = getMethodFromField(sourceField, true, sourceClass);
                Method destinationMethod = getMethodFromField(destinationField, false, destinationClass);
                Optional<Object> optValue = Optional.ofNullable(sourceMethod.invoke(source));
                optValue.ifPresent(value -> {
                    switch (mapper.action()) {
                        case USER:
                            // USER and CATALOG hand the raw value and destination setter to
                            // MapperHelper, which decides how to convert and set it.
                            helperMapper.setUserToResponse(value, destinationMethod, destination);
                            break;
                        case CATALOG:
                            helperMapper.setCatalogToResponse(value, destinationMethod, destination);
                            break;
                        default:
                            try {
                                // The source getter is invoked a second time inside
                                // setValueToObject instead of reusing value.
                                setValueToObject(source, destination, sourceMethod, destinationMethod);
                            } catch (Exception e1) {
                                log.warn(e1.toString());
                            }
                            break;
                    }
                });
            } catch (Exception e) {
                log.warn("Field [{}] with Error [{}]", destinationField.getName(), e);
            }
        } else {
            log.warn("Campo [{}] no se encontro en objeto destino.", destinationField.getName());
        }
    }

    /**
     * Copies only when a source field with the same name has exactly the same declared type; a
     * pair such as Integer and int is skipped silently, without any log.
     */
    private void setDestinationValue(Object source, Object destination,
                                     Field destinationField, List<Field> fieldsSource) {
        Class<?> destinationClass = destination.getClass();
        Class<?> sourceClass = source.getClass();
        Optional<Field> optFieldSource = fieldsSource.stream().filter(x -> x.getName().equals(destinationField.getName())).findFirst();
        if (optFieldSource.isPresent()) {
            Field sourceField = optFieldSource.get();
            if (sourceField.getType().equals(destinationField.getType())) {
                try {
                    Method sourceMethod = getMethodFromField(sourceField, true, sourceClass);
                    Method destinationMethod = getMethodFromField(destinationField, false, destinationClass);
                    setValueToObject(source, destination, sourceMethod, destinationMethod);
                } catch (Exception e) {
                    log.warn("Error [{}]", e);
                }
            }
        } else {
            log.warn("Campo [{}] no se encontro en objeto destino.", destinationField.getName());
        }
    }

    /**
     * A null source value is not written, so it never clears the destination; a setter failure is
     * logged and not rethrown.
     */
    private void setValueToObject(Object source, Object destination, Method sourceMethod, Method destinationMethod)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        Optional<Object> optValue = Optional.ofNullable(sourceMethod.invoke(source));
        optValue.ifPresent(value -> {
            try {
                destinationMethod.invoke(destination, value);
                log.debug("set in [{}] is Success.", sourceMethod.getName());
            } catch (Exception e) {
                log.warn("Error [{}]", e);
            }
        });
    }

    /**
     * Uses Class.getMethod, so only public methods are found; a setter must take exactly the
     * field's declared type, and a primitive boolean field is read through "is".
     */
    public Method getMethodFromField(Field field, boolean isGetter, Class<?> fromClass) throws NoSuchMethodException, SecurityException {
        String nameMethod = getMethodName(field, isGetter);
        Class<?>[] types = isGetter ? new Class[0] : new Class[]{field.getType()};
        return fromClass.getMethod(nameMethod, types);
    }

    public String getGenericTypeFromCollectionProperty(Object obj, String property) {
        Field field = getDeclaredField(property, obj.getClass());
        return getGenericTypeFromCollectionProperty(field);
    }

    /**
     * Returns the name of the first type argument, e.g. List<com.x.Item> gives "com.x.Item", and
     * for a Map the key type; a null field or a non-parameterized type gives null.
     */
    public String getGenericTypeFromCollectionProperty(Field field) {
        if (field != null) {
            Type genType = field.getGenericType();
            if (genType instanceof ParameterizedType) {
                ParameterizedType aType = (ParameterizedType) genType;
                return aType.getActualTypeArguments()[0].getTypeName();
            }
        }
        return null;
    }

    /**
     * Splits at the first dot and recurses on the rest, so for "address.city" it returns the
     * Address instance that received city; with a null obj or field, obj itself is returned
     * unchanged.
     */
    public Object setValueField(Object obj, String field, Object value, boolean create)
            throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
            NoSuchMethodException, SecurityException {
        Object nodeAdd = obj;
        if (obj != null && field != null) {
            if (field.contains(".")) {
                int index = field.indexOf('.');
                String parent = field.substring(0, index);
                // getValueField may substitute a type default here, so only parent types without a
                // default can come back null and be created.
                Object objParent = getValueField(obj, parent);
                if (objParent == null && create) {
                    // The new parent is built from its declared field type and stored through its
                    // setter before descending, so the created chain stays attached to obj.
                    objParent = buildInstance(getDeclaredField(parent, obj.getClass()));
                    setValueField(obj, parent, objParent);
                }
                nodeAdd = setValueField(objParent, field.substring(index + 1), value, create);
            } else {
                setValueField(obj, field, value);
            }
        }
        return nodeAdd;
    }

    public Object buildInstance(Field type) throws InstantiationException, IllegalAccessException, IllegalArgumentException,
            InvocationTargetException, NoSuchMethodException, SecurityException {
        Object obj = null;
        // A List field gets an ArrayList; any other type needs a public no-argument constructor,
        // so other interfaces and abstract types throw.
        if (type.getType().equals(List.class)) {
            obj = buildInstance(ArrayList.class.getName());
        } else {
            obj = type.getType().getConstructor().newInstance();
        }
        return obj;
    }

    /**
     * Returns null after logging when the class is missing or has no public no-argument
     * constructor.
     */
    public Object buildInstance(String type) {
        try {
            return Class.forName(type).getConstructor().newInstance();
        } catch (Exception e) {
            log.warn(e.getMessage());
        }
        return null;
    }

    /**
     * Only fields declared on this class are handled, not inherited ones. Static fields and fields
     * that are exactly private final are skipped. The first failure stops the remaining fields.
     */
    public void setDefaultValues(Object object) {
        Class<?> clazz = object.getClass();
        Method setMethod = null;
        Method getMethod = null;
        try {
            for (Field field : clazz.getDeclaredFields()) {
                if (!isFinalAndPrivate(field) && !Modifier.isStatic(field.getModifiers())) {
                    // A primitive boolean is read through its "is" getter, any other field through
                    // "get".
                    getMethod = getDeclaredMethod(getMethodName(field, true), clazz);
                    Object value = getMethod.invoke(object);
                    // Only null wrappers of Integer, Long, Float, Double, String and Character get
                    // defaults; a null of any other type is left as it is.
                    if (value == null) {
                        if (field.getType().equals(Integer.class)) {
                            // The setter is looked up by the field name without the boolean flag,
                            // so it is always "set" plus the capitalised name.
                            setMethod = getDeclaredMethod(getMethodName(field.getName(), false), clazz);
                            setMethod.invoke(object, 0);
                        } else if (field.getType().equals(Long.class)) {
                            setMethod = getDeclaredMethod(getMethodName(field.getName(), false), clazz);
                            setMethod.invoke(object, 0L);
                        } else if (field.getType().equals(Float.class)) {
                            setMethod = getDeclaredMethod(getMethodName(field.getName(), false), clazz);
                            setMethod.invoke(object, 0F);
                        } else if (field.getType().equals(Double.class)) {
                            setMethod = getDeclaredMethod(getMethodName(field.getName(), false), clazz);
                            setMethod.invoke(object, 0D);
                        } else if (field.getType().equals(String.class)) {
                            setMethod = getDeclaredMethod(getMethodName(field.getName(), false), clazz);
                            setMethod.invoke(object, "");
                        } else if (field.getType().equals(Character.class)) {
                            setMethod = getDeclaredMethod(getMethodName(field.getName(), false), clazz);
                            setMethod.invoke(object, ' ');
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.warn(e.getMessage());
        }
    }

    /**
     * Requires the modifiers to equal exactly private and final: private static final also fails
     * the test, and a private final transient field counts as not final-and-private.
     */
    public boolean isFinalAndPrivate(Field field) {
        return field.getModifiers() == ( Modifier.PRIVATE | Modifier.FINAL );
    }
}
