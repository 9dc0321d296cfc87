package app.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import g7.f0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k2.c_2;

import v7.b0_2;
import v7.f_2;

/**
 * Converter factory that reads and writes bodies with Gson.
 */
public final class GsonConverterFactory extends f_2.a_2 {
  /**
   * Request and response converters both take their adapter from this one Gson instance, so any
   * type adapter registered on it applies to bodies in both directions.
   */
  public final Gson gson;

  public GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  // Converter for request bodies.
  @Override
  public f_2 a(Type type) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  // Converter for response bodies.
  @Override
  public f_2<f0_2, ?> b(Type type, Annotation[] annotations,
      b0_2 retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new c_2(gson, adapter);
  }
}
