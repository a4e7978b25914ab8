/*
 * Reflection helpers that look up classes by name, create instances, call instance and static
 * methods, and read or write fields, including non-public ones. Nearly every failure is caught and
 * turned into null, false or a silent no-op, so callers see a null result rather than an
 * exception. Methods that build parameter types from their arguments use each argument's runtime
 * class, which must match the target's declared types exactly.
 */
package com.syrotro.necp.core.lic.uitls;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具类
 * 
 *
 */
public final class ReflectUtil {
  private ReflectUtil() {
  }

  /**
   * 判断类是否存在
   * 
   * @param classname
   * @return
   */
  public static boolean existClass(String classname) {
    try {
      // Class.forName either returns a class or throws, so false comes only from the catch; a
      // class that is found is also initialized, which runs its static blocks.
      Class<?> clazz = Class.forName(classname);
      if (clazz != null) {
        return true;
      } else {
        return false;
      }
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  /**
   * 实例化对象 <br/>
   * 注意：使用第一个参数个数匹配的构造函数 <br/>
   * 
   * @param classFullName
   *          类的全名称
   * @param args
   *          可变长参数数组，构造函数方法的参数列表
   * @return 实例化好的对象，若无此类无法实例化，返回null
   */
  public static <T> T newInstance(String classFullName, Object... args) {
    try {
      Class<T> clazz = (Class<T>) Class.forName(classFullName);
      // getDeclaredConstructors has no fixed order, so when two constructors share an arity, which
      // one runs is not determined; argument types are not compared, and a mismatch fails inside
      // newInstance and yields null.
      Constructor[] conArray = clazz.getDeclaredConstructors();
      for (Constructor<T> constructor : conArray) {
        if (constructor.getParameterTypes().length == args.length) {
          constructor.setAccessible(true);
          T obj = constructor.newInstance(args);
          return obj;
        }
      }
      return null;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 通过反射调用方法
   * 
   * @param instance
   *          方法调用者
   * @param methodName
   *          方法名
   * @param args
   *          可变长参数数组，方法参数列表
   * @return 方法返回值，若有异常则返回null
   */
  public static <T> T invoke(Object instance, String methodName, Object... args) {
    // A null element throws NullPointerException from this loop, which sits outside the try; a
    // null args array leaves clss null, which getMethod treats as no parameters.
    Class<?>[] clss = null;
    if (args != null) {
      clss = new Class<?>[args.length];
      for (int i = 0; i < clss.length; i++) {
        clss[i] = args[i].getClass();
      }
    }
    try {
      Class<?> type = instance.getClass();
      // getMethod finds only public methods, inherited ones included; a method declared with a
      // supertype or primitive parameter is not found from runtime classes, so an Integer argument
      // won't match an int parameter.
      Method method = type.getMethod(methodName, clss);
      Object val = method.invoke(instance, args);
      if (val == null) {
        return null;
      } else {
        // The cast is unchecked, so a wrong T shows up as ClassCastException at the caller's
        // assignment, not here.
        return (T) val;
      }
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 设置对象非public属性的值
   * 
   * @param obj
   *          对象实例
   * @param fieldName
   *          对象属性的名称
   * @param val
   *          设置值，注意值的类型必须与属性类型一致
   */
  public static void setPrivateFieldValue(Object obj, String fieldName, Object val) {
    try {
      Class<?> clazz = obj.getClass();
      // getDeclaredField searches only the object's own class, not its superclasses, and any
      // failure, including a type mismatch in set, is silently dropped.
      Field f = clazz.getDeclaredField(fieldName);
      f.setAccessible(true);
      f.set(obj, val);
    } catch (Exception e) {
      return;
    }
  }

  /**
   * 获取对象非public属性的值
   * 
   * @param obj
   *          对象实例
   * @param fieldName
   *          对象属性的名称
   * @return 值，返回的值类型应为声明时的类型
   */
  public static Object getPrivateFieldValue(Object obj, String fieldName) {
    try {
      Class<?> clazz = obj.getClass();
      Field f = clazz.getDeclaredField(fieldName);
      f.setAccessible(true);
      Object oval = f.get(obj);
      return oval;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 获取静态方法
   * 
   * @param fullName
   * @param method
   * @param params
   * @return
   */
  public static Method getStaticMethod(String fullName, String method, Class<?>... params) {
    try {
      Class<?> type = Class.forName(fullName);
      return type.getMethod(method, params);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 执行方法
   * 
   * @param method
   * @param args
   * @return
   */
  public static <T> T invokeStatic(Method method, Object... args) {
    try {
      // A null method throws NullPointerException inside the try and so yields null.
      Object val = method.invoke(null, args);
      if (val == null) {
        return null;
      } else {
        return (T) val;
      }
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 获取执行静态方法
   * 
   * @param fullName
   * @param method
   * @param args
   * @return
   */
  public static <T> T invokeStatic(String fullName, String method, Object... args) {
    Class<?>[] clss = null;
    if (args != null) {
      clss = new Class<?>[args.length];
      for (int i = 0; i < clss.length; i++) {
        clss[i] = args[i].getClass();
      }
    }
    try {
      Class<?> type = Class.forName(fullName);
      Method m = type.getMethod(method, clss);
      Object val = m.invoke(null, args);
      if (val == null) {
        return null;
      } else {
        return (T) val;
      }
    } catch (Exception e) {

      return null;
    }
  }

  /**
   * 获取执行静态方法
   * 
   * @param type
   * @param method
   * @param args
   * @return
   */
  public static <T> T invokeStatic(Class<?> type, String method, Object... args) {
    // Works like the String overload but takes the class directly; a null type, as when a
    // wrapper's Class.forName failed, makes getMethod throw inside the try, which returns null.
    Class<?>[] clss = null;
    if (args != null) {
      clss = new Class<?>[args.length];
      for (int i = 0; i < clss.length; i++) {
        clss[i] = args[i].getClass();
      }
    }
    try {
      Method m = type.getMethod(method, clss);
      Object val = m.invoke(null, args);
      if (val == null) {
        return null;
      } else {
        return (T) val;
      }
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 获取一个静态常量值
   * 
   * @param fullName
   * @param field
   * @return
   */
  public static <T> T getConst(String fullName, String field) {
    try {
      Class<?> type = Class.forName(fullName);
      // getField sees only public fields, inherited ones included; getPrivateConst below uses
      // getDeclaredField to reach the non-public fields of this class alone.
      Field f = type.getField(field);
      Object val = f.get(null);
      if (val == null) {
        return null;
      } else {
        return (T) val;
      }
    } catch (Exception e) {
      return null;
    }
  }
  /**
   * 获取私有的一个静态常量值
   * 
   * @param fullName
   * @param field
   * @return
   */
  public static <T> T getPrivateConst(String fullName, String field) {
    try {
      Class<?> type = Class.forName(fullName);
      Field f = type.getDeclaredField(field);
      f.setAccessible(true);
      Object val = f.get(null);
      if (val == null) {
        return null;
      } else {
        return (T) val;
      }
    } catch (Exception e) {
      return null;
    }
  }
  
  public static void setPrivateConst(String fullName, String field, Object value) {
    try {
      Class<?> type = Class.forName(fullName);
      Field f = type.getDeclaredField(field);
      f.setAccessible(true);
      // For a static final field, set throws IllegalAccessException even after setAccessible, and
      // the catch swallows it, so the value stays unchanged.
      f.set(null, value);
    } catch (Exception e) {
      return;
    }
  }
}
