/*
 * Teaches the global commons-beanutils ConvertUtils registry, once this class is initialized, how
 * to turn command-line text into reference objects and arrays of them. getOptions turns a command
 * class's writable bean properties into one ordered list and caches it: positional arguments
 * first, then options, then at most one consuming argument. The two template helpers route a
 * user-supplied template value into a request as either a numeric id or a name.
 */
package com.welvitro.ccollab.client.commands;

import com.google.common.collect.Lists;
import com.welvitro.beans.EnumConverter;
import com.welvitro.beans.GenericArrayConverter;
import com.welvitro.beans.StringValueConverter;
import com.welvitro.beans.ValidateBeanProperty;
import com.welvitro.beans.ValidateBeanUtils;
import com.welvitro.ccollab.client.commands.argrefs.BatchCommandsRefByXml;
import com.welvitro.ccollab.client.commands.argrefs.ChangelistRefById;
import com.welvitro.ccollab.client.commands.argrefs.CommentRefById;
import com.welvitro.ccollab.client.commands.argrefs.CustomFieldRefBySpec;
import com.welvitro.ccollab.client.commands.argrefs.DefectRefBySpec;
import com.welvitro.ccollab.client.commands.argrefs.FileListRefBySpec;
import com.welvitro.ccollab.client.commands.argrefs.FileSpecLocalCheckoutRef;
import com.welvitro.ccollab.client.commands.argrefs.GroupRefByGuid;
import com.welvitro.ccollab.client.commands.argrefs.IBatchCommandsRef;
import com.welvitro.ccollab.client.commands.argrefs.IChangelistRef;
import com.welvitro.ccollab.client.commands.argrefs.ICommentRef;
import com.welvitro.ccollab.client.commands.argrefs.ICustomFieldRef;
import com.welvitro.ccollab.client.commands.argrefs.IDefectRef;
import com.welvitro.ccollab.client.commands.argrefs.IFileListRef;
import com.welvitro.ccollab.client.commands.argrefs.IGroupRef;
import com.welvitro.ccollab.client.commands.argrefs.IInputStreamRef;
import com.welvitro.ccollab.client.commands.argrefs.ILocalCheckoutsRef;
import com.welvitro.ccollab.client.commands.argrefs.IOutputStreamRef;
import com.welvitro.ccollab.client.commands.argrefs.IParticipantRef;
import com.welvitro.ccollab.client.commands.argrefs.IProjectRef;
import com.welvitro.ccollab.client.commands.argrefs.IReviewAccessRef;
import com.welvitro.ccollab.client.commands.argrefs.IReviewPoolParticipantRef;
import com.welvitro.ccollab.client.commands.argrefs.IReviewRef;
import com.welvitro.ccollab.client.commands.argrefs.IReviewTemplateRef;
import com.welvitro.ccollab.client.commands.argrefs.IRoleRef;
import com.welvitro.ccollab.client.commands.argrefs.IUserRef;
import com.welvitro.ccollab.client.commands.argrefs.InputStreamRefBySpec;
import com.welvitro.ccollab.client.commands.argrefs.OutputStreamRefByText;
import com.welvitro.ccollab.client.commands.argrefs.ParticipantRefBySpec;
import com.welvitro.ccollab.client.commands.argrefs.ProjectRefById;
import com.welvitro.ccollab.client.commands.argrefs.ReviewAccessRefBySpec;
import com.welvitro.ccollab.client.commands.argrefs.ReviewPoolParticipantRefBySpec;
import com.welvitro.ccollab.client.commands.argrefs.ReviewRefBySpec;
import com.welvitro.ccollab.client.commands.argrefs.ReviewTemplateRefByName;
import com.welvitro.ccollab.client.commands.argrefs.RoleRefBySystemName;
import com.welvitro.ccollab.client.commands.argrefs.UserRefByLogin;
import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.collaborator.json.interfaces.subscription.HasNewTemplate;
import com.welvitro.collaborator.json.interfaces.subscription.HasTemplate;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

public final class CommandUtils extends ValidateBeanUtils {
    static {
        // The raw text is handed unchanged to the reference constructor; no lookup or validation
        // happens in this converter.
        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) {
                return new ReviewRefBySpec(value);
            }
        }, IReviewRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IReviewRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) {
                return new ChangelistRefById(value);
            }
        }, IChangelistRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IChangelistRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) {
                return new OutputStreamRefByText(value);
            }
        }, IOutputStreamRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IOutputStreamRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) {
                return new FileSpecLocalCheckoutRef(value);
            }
        }, ILocalCheckoutsRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, ILocalCheckoutsRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) {
                return new FileListRefBySpec(value);
            }
        }, IFileListRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IFileListRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) {
                return new ReviewTemplateRefByName(value);
            }
        }, IReviewTemplateRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IReviewTemplateRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                return new UserRefByLogin(value);
            }
        }, IUserRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IUserRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                return new GroupRefByGuid(value);
            }
        }, IGroupRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IGroupRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                return new ReviewAccessRefBySpec(value);
            }
        }, IReviewAccessRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IReviewAccessRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                return new RoleRefBySystemName(value);
            }
        }, IRoleRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IRoleRef[].class);

        // Custom field references are built through the static create factory rather than a
        // constructor; participant and review-pool participant references below do the same.
        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                return CustomFieldRefBySpec.create(value);
            }
        }, ICustomFieldRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, ICustomFieldRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                return new DefectRefBySpec(value);
            }
        }, IDefectRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IDefectRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                return new InputStreamRefBySpec(value);
            }
        }, IInputStreamRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IInputStreamRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                return new BatchCommandsRefByXml(value);
            }
        }, IBatchCommandsRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IBatchCommandsRef[].class);

        // Unlike the reference types, the enum is converted by EnumConverter.create for
        // ActivityType, with the shared array converter for ActivityType[].
        ConvertUtils.register(EnumConverter.create(ActivityType.class), ActivityType.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, ActivityType[].class);


        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                // For example, "42" becomes CommentRefById(42), while "abc", "" or a number beyond
                // int range makes parseInt throw. That NumberFormatException is rethrown as a
                // ConversionException with the cause attached, so beanutils callers see an
                // ordinary conversion failure.
                int id;
                try {
                    id = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    throw new ConversionException("Could not parse comment id as integer", e);
                }
                return new CommentRefById(id);
            }
        }, ICommentRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, ICommentRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                return ParticipantRefBySpec.create(value);
            }
        }, IParticipantRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IParticipantRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                return ReviewPoolParticipantRefBySpec.create(value);
            }
        }, IReviewPoolParticipantRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IReviewPoolParticipantRef[].class);

        ConvertUtils.register(new StringValueConverter() {
            @Override
            public Object convert(String value) throws ConversionException {
                // Same parsing rule as comment ids: only text that Integer.parseInt accepts yields
                // a ProjectRefById.
                int id;
                try {
                    id = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    throw new ConversionException("Could not parse project id as integer", e);
                }
                return new ProjectRefById(id);
            }
        }, IProjectRef.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, IProjectRef[].class);
    }


    /**
     * Holds getOptions results keyed by command class. Each list is built once per class, and that
     * same list instance is returned to every later caller. The value type is List<?> because the
     * element type depends on C, so reads need an unchecked cast.
     */
    private static final Map<Class<? extends Command>, List<?>> CACHE = new HashMap<Class<? extends Command>, List<?>>();


    protected CommandUtils() {
        super();
    }

    /**
     * Common base for options and arguments. The raw Class cast lets a subclass token (Class<?
     * extends C>) pass where ValidateBeanProperty expects the exact type parameter.
     */
    public static class CommandPart<C extends Command> extends ValidateBeanProperty<C> {
        @SuppressWarnings({"unchecked", "rawtypes"})
        protected CommandPart(PropertyDescriptor writableBeanProp, Class<? extends C> commandType) {
            super(writableBeanProp, (Class) commandType);
        }
    }

    public static class Option<C extends Command> extends CommandPart<C> {

        protected Option(PropertyDescriptor writableBeanProp, Class<? extends C> commandType) {
            super(writableBeanProp, commandType);
        }
    }

    /**
     * The private constructor means only getOptions, inside this class, creates arguments.
     */
    public static class Argument<C extends Command> extends CommandPart<C> {
        private Argument(PropertyDescriptor beanProp, Class<? extends C> commandType) {
            super(beanProp, commandType);
        }
    }

    /**
     * Returns the cached list when present. Otherwise it classifies each property by its setter
     * annotations, checks the argument rules, orders the parts and caches the result. Any rule
     * violation throws a RuntimeException before the cache is written, so a faulty command class
     * fails again on every call.
     */
    @SuppressWarnings("unchecked")
    public static <C extends Command> List<CommandPart<C>> getOptions(Class<? extends C> commandType) {
        List<CommandPart<C>> allOptions = (List<CommandPart<C>>) CACHE.get(commandType);
        if (allOptions == null) {
            PropertyDescriptor[] beanProps = PropertyUtils.getPropertyDescriptors(commandType);
            List<Option<C>> options = new ArrayList<Option<C>>(beanProps.length);
            List<Argument<C>> arguments = new ArrayList<Argument<C>>(beanProps.length);

            Argument<C> consumingArgument = null;
            // Only properties kept by the inherited getValidatableBeanProperties are considered;
            // each one's setter annotations decide its role.
            for (PropertyDescriptor writableBeanProp : getValidatableBeanProperties(commandType, beanProps)) {
                Method setter = writableBeanProp.getWriteMethod();
                if (setter.isAnnotationPresent(Command.Argument.class)) {
                    Argument<C> argument = new Argument<C>(writableBeanProp, commandType);
                    // The consuming argument is set aside rather than queued with the positional
                    // arguments so it can be appended last. A second @Consuming setter on the same
                    // class throws immediately.
                    if (setter.isAnnotationPresent(Command.Consuming.class)) {
                        if (consumingArgument != null) {
                            throw new RuntimeException("Command " + commandType.getName() + " may only have 1 @Consuming argument");
                        }
                        consumingArgument = argument;
                    } else {
                        arguments.add(argument);
                    }
                } else {
                    options.add(new Option<C>(writableBeanProp, commandType));
                }
            }
            // This check covers only the positional arguments collected above; the consuming
            // argument is not in this list.
            for (Argument<C> argument : arguments) {
                if (Boolean.class == argument.beanProp.getPropertyType()) {
                    throw new RuntimeException("Command @Arguments must not be of type Boolean");
                }
            }
            // Ordering is enforced only when there are two or more positional arguments, so a
            // single argument may leave order null. For example, two arguments both marked
            // @Ordering(1) fail on the second one. Orders 2 and 1 pass and are then sorted with
            // the natural ordering Argument inherits.
            if (arguments.size() > 1) {
                Set<Integer> allOrderings = new HashSet<Integer>();
                for (Argument<C> argument : arguments) {
                    if (argument.order == null) {
                        throw new RuntimeException("Command " + commandType.getSimpleName() +
                                " with more than 1 argument must specify @Ordering for each of it's arguments");
                    }
                    if (allOrderings.contains(argument.order)) {
                        throw new RuntimeException("Command " + commandType.getSimpleName() + " argument " + argument.token +
                                " must have a unique @Ordering");
                    }
                    allOrderings.add(argument.order);
                }
                Collections.sort(arguments);
            }
            // Final layout, for example: arguments a with order 2 and b with order 1, option x and
            // consuming argument rest give [b, a, x, rest]. The capacity counts the consuming slot
            // only when one exists.
            allOptions = Lists.newArrayListWithCapacity(options.size() + arguments.size() + (consumingArgument == null ? 0 : 1));
            allOptions.addAll(arguments);
            allOptions.addAll(options);
            if (consumingArgument != null) {
                allOptions.add(consumingArgument);
            }

            // A successful build is stored once, so later calls skip reflection entirely.
            CACHE.put(commandType, allOptions);
        }
        return allOptions;
    }


    /**
     * A blank value (null, empty or whitespace) leaves the request untouched. An all-digit value
     * such as "12" becomes setTemplateId(12). Anything else, such as "Default", becomes
     * setTemplateName. A digit string beyond int range passes isNumeric, and parseInt then throws
     * NumberFormatException out of this method.
     */
    public static void setTemplateInRequest(HasTemplate request, String templateName) {
        if (StringUtils.isBlank(templateName)) {
            return;
        }
        if (StringUtils.isNumeric(templateName)) {
            Integer templateId = Integer.parseInt(templateName);
            request.setTemplateId(templateId);
        } else {
            request.setTemplateName(templateName);
        }
    }

    /**
     * Applies the same blank, digit and name rule to the new-template fields. It is independent of
     * setTemplateInRequest, so a request may receive both a current and a new template.
     */
    public static void setNewTemplateInRequest(HasNewTemplate request, String newTemplateName) {
        if (StringUtils.isBlank(newTemplateName)) {
            return;
        }
        if (StringUtils.isNumeric(newTemplateName)) {
            Integer newTemplateId = Integer.parseInt(newTemplateName);
            request.setNewTemplateId(newTemplateId);
        } else {
            request.setNewTemplateName(newTemplateName);
        }
    }

}
