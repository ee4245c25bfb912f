// Stand-in for ProGuard's annotation jar (not served): marks a class to keep; no effect without ProGuard.
package proguard.annotation;

public @interface Keep {
}
